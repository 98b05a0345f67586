/*
 * Builds the effect list once, on the first getEffects call that finds a Crowd Control client, and
 * registers each effect with that client under its ID. The list combines fixed effects, one spawn
 * effect per NPC type found in the NPC builder registry, and one game mode effect per mode except
 * Adventure. byName resolves IDs against a map built at the same time.
 */
package dev.dordevio.crowdcontrol;

import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.protocol.GameMode;
import com.hypixel.hytale.server.npc.NPCPlugin;
import com.hypixel.hytale.server.npc.asset.builder.BuilderInfo;
import com.hypixel.hytale.server.npc.role.Role;

import dev.dordevio.crowdcontrol.effects.DeleteItemEffect;
import dev.dordevio.crowdcontrol.effects.DigEffect;
import dev.dordevio.crowdcontrol.effects.EntitySizeEffect;
import dev.dordevio.crowdcontrol.effects.GameModeEffect;
import dev.dordevio.crowdcontrol.effects.HealEffect;
import dev.dordevio.crowdcontrol.effects.KillEffect;
import dev.dordevio.crowdcontrol.effects.LaunchEffect;
import dev.dordevio.crowdcontrol.effects.RespawnEffect;
import dev.dordevio.crowdcontrol.effects.SpawnEntityEffect;
import dev.dordevio.crowdcontrol.effects.TimeEffect;
import dev.dordevio.crowdcontrol.util.CollectionUtil;

import it.unimi.dsi.fastutil.objects.ObjectCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import live.crowdcontrol.cc4j.CrowdControl;

import org.jetbrains.annotations.Nullable;

public class EffectRegister {
	private final CrowdControlPlugin plugin;
	/**
	 * Null until getEffects succeeds; a non-null value marks that building and registration have
	 * already happened.
	 */
	private List<Effect> effects;
	private Map<String, Effect> byName;
	private final HytaleLogger logger = HytaleLogger.forEnclosingClass();

	public EffectRegister(CrowdControlPlugin plugin) {
		this.plugin = plugin;
	}

	public List<Effect> getEffects() {
		if (effects != null)
			return effects;

		CrowdControl cc = plugin.getCrowdControl();
		// Nothing is cached here, so a later call retries the full build and registration.
		if (cc == null)
			return Collections.emptyList();

		List<Effect> effects = new ArrayList<>();
		CollectionUtil.initTo(effects, () -> new KillEffect(plugin));
		CollectionUtil.initTo(effects, () -> new LaunchEffect(plugin));
		CollectionUtil.initTo(effects, () -> new DigEffect(plugin));
		CollectionUtil.initTo(effects, () -> new EntitySizeEffect(plugin, 0.5f));
		CollectionUtil.initTo(effects, () -> new EntitySizeEffect(plugin, 2));
		CollectionUtil.initTo(effects, () -> new HealEffect(plugin));
		CollectionUtil.initTo(effects, () -> new DeleteItemEffect(plugin));
		CollectionUtil.initTo(effects, () -> new RespawnEffect(plugin));
		CollectionUtil.initTo(effects, () -> new TimeEffect(plugin, 8));
		CollectionUtil.initTo(effects, () -> new TimeEffect(plugin, 20));

		// Entity Spawning
		{
			ObjectCollection<BuilderInfo> builders = NPCPlugin.get().getBuilderManager().getAllBuilders().values();
			// collect builders by type
			Map<String, List<BuilderInfo>> buildersByType = new HashMap<>();
			for (BuilderInfo npc : builders) {
				if (npc.getBuilder().category() != Role.class || !npc.getBuilder().isSpawnable())
					continue;
				String name = npc.getKeyName();
				if (name.contains("Undead"))
					continue;
				// The type is the prefix before the first underscore, or the whole name if there
				// is none: "Bear_Brown" and "Bear_Black" share one "Bear" effect. A leading
				// underscore gives an empty type, which is skipped along with "Test".
				int idx = name.indexOf('_');
				String type = idx == -1 ? name : name.substring(0, idx);
				if (type.isEmpty() || "Test".equals(type))
					continue;
				buildersByType.computeIfAbsent(type, $ -> new ArrayList<>()).add(npc);
			}
			// create effects for each type
			for (var entry : buildersByType.entrySet()) {
				// HashMap iteration order is unspecified, so the order of spawn effects in the
				// list can vary; each effect receives every builder of its type.
				CollectionUtil.initTo(effects, () -> new SpawnEntityEffect(plugin, entry.getKey(), entry.getValue()));
			}
		}

		// Game Modes
		for (GameMode gameMode : GameMode.VALUES) {
			if (GameMode.Adventure.equals(gameMode))
				continue;
			CollectionUtil.initTo(effects, () -> new GameModeEffect(plugin, gameMode));
		}

		this.effects = effects;
		// For duplicate IDs the first effect in list order wins in the lookup map, but every
		// effect, duplicates included, is still passed to addEffect.
		this.byName = effects.stream().collect(Collectors.toMap(Effect::getEffectID, Function.identity(), (a, b) -> a));
		effects.forEach(effect -> cc.addEffect(effect.getEffectID(), effect));
		return effects;
	}

	@Nullable public Effect byName(String effectID) {
		return byName.get(effectID);
	}
}
