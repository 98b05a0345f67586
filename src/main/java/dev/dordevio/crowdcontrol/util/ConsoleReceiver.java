/*
 * Sends messages to the server log rather than to a player: each message is flattened to plain
 * text and logged at info level through one shared instance.
 */
package dev.dordevio.crowdcontrol.util;

import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.receiver.IMessageReceiver;

import org.jetbrains.annotations.NotNull;

public final class ConsoleReceiver implements IMessageReceiver {
    private final HytaleLogger logger = HytaleLogger.forEnclosingClass();

    private ConsoleReceiver() {}

    @Override
    public void sendMessage(@NotNull Message msg) {
        logger.atInfo().log(TextUtil.asPlain(msg));
    }

    public static final ConsoleReceiver INSTANCE = new ConsoleReceiver();
}
