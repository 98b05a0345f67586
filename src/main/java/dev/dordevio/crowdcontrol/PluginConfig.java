/*
 * Holds two boolean settings, AdminRequired and Global, which CODEC reads and writes under keys of
 * the same names.
 */
package dev.dordevio.crowdcontrol;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;

public class PluginConfig {
	/**
	 * Each append pairs a key with a setter used when decoding and a getter used when encoding.
	 */
	public static final BuilderCodec<PluginConfig> CODEC = BuilderCodec.builder(PluginConfig.class, PluginConfig::new)
			.append(
					new KeyedCodec<>("AdminRequired", Codec.BOOLEAN),
					(config, value, extraInfo) -> config.AdminRequired = value,
					(exConfig, extraInfo) -> exConfig.AdminRequired
			).add()
            .append(
                    new KeyedCodec<>("Global", Codec.BOOLEAN),
                    (config, value, extraInfo) -> config.Global = value,
                    (exConfig, extraInfo) -> exConfig.Global
            ).add()
			.build();

	/**
	 * Both settings start false in every instance the codec's constructor creates.
	 */
	private boolean AdminRequired = false;
    private boolean Global = false;

	public boolean isAdminRequired() {
		return AdminRequired;
	}

    public boolean isGlobal() {return Global;}
}
