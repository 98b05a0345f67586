/*
 * Effect that breaks the nine blocks of the layer right below the player, centred on the player's
 * block. executeFor turns the player's transform position into block coordinates and reports
 * success when at least one block broke, so standing over air gives false.
 */
package dev.dordevio.crowdcontrol.effects;

import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;

import dev.dordevio.crowdcontrol.CrowdControlPlugin;
import dev.dordevio.crowdcontrol.PlayerEffect;

import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.CCInstantEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.ResponseStatus;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

import org.jetbrains.annotations.NotNull;

public class DigEffect extends PlayerEffect {
	public DigEffect(CrowdControlPlugin plugin) {
		super(plugin);
	}

	@Override
	public String getEffectID() {
		return "dig";
	}

	@Override
	public Message getDisplayName() {
		return Message.raw("Dig Hole");
	}

	@Override
	protected CCEffectResponse buildFailure(@NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		return new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_TEMPORARY, "There is nothing to dig");
	}

	@Override
	protected boolean executeFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		var store = world.getEntityStore().getStore();
		var ref = playerRef.getReference();
		// Whole-block coordinates of the player's position; for Main's spawn at (0.5, 64, 0.5)
		// this is (0, 64, 0), so the loop covers x and z from -1 to 1 at y 63, exactly the stone
		// floor.
		Vector3i feet = store.getComponent(ref, TransformComponent.getComponentType()).getPosition().toVector3i();
		// the 3x3 blocks right under the player's feet
		boolean dug = false;
		for (int x = feet.x - 1; x <= feet.x + 1; x++)
			for (int z = feet.z - 1; z <= feet.z + 1; z++)
				if (world.getBlock(x, feet.y - 1, z) != BlockType.EMPTY_ID)
					dug |= world.breakBlock(x, feet.y - 1, z, 0);
		return dug;
	}
}
