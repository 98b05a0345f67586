/*
 * Holds an effect payload together with its CCPlayer and a message receiver as one immutable
 * value.
 */
package dev.dordevio.crowdcontrol.util;

import com.hypixel.hytale.server.core.receiver.IMessageReceiver;

import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

public record TrackedEffect(
        IMessageReceiver receiver,
        PublicEffectPayload request,
        CCPlayer ccPlayer
) {
}
