/*
 * Sends one message on to a group of receivers that is fetched again on every send, so later
 * changes to the supplied collection take effect. The static factories turn a fixed collection, a
 * supplied collection or a single receiver into that one form. Failures are logged as warnings and
 * never reach the caller.
 */
package dev.dordevio.crowdcontrol.util;

import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.receiver.IMessageReceiver;

import java.util.Collection;
import java.util.Collections;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public final class ForwardingMessageReceiver implements IMessageReceiver {
    private final Supplier<? extends Collection<? extends IMessageReceiver>> supplier;
    private final HytaleLogger logger = HytaleLogger.forEnclosingClass();

    private ForwardingMessageReceiver(Supplier<? extends Collection<? extends IMessageReceiver>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void sendMessage(@NotNull Message msg) {
        // The outer catch covers the supplier call and the loop over its collection, so a failure
        // there ends the whole send.
        try {
            for (IMessageReceiver receiver : supplier.get()) {
                // A failing receiver is logged and skipped, and the remaining receivers still get
                // the message.
                try {
                    receiver.sendMessage(msg);
                } catch (Exception e) {
                    logger.atWarning()
                            .withCause(e)
                            .log("Failed to forward message to receiver");
                }
            }
        } catch (Exception e) {
            logger.atWarning()
                    .withCause(e)
                    .log("Failed to forward message to receivers");
        }
    }

    public static ForwardingMessageReceiver ofSuppliedCollection(Supplier<? extends Collection<? extends IMessageReceiver>> supplier) {
        return new ForwardingMessageReceiver(supplier);
    }

    public static ForwardingMessageReceiver ofSuppliedSingle(Supplier<? extends IMessageReceiver> supplier) {
        // The supplier is called on each send, and its result is wrapped in a one-element set.
        return ofSuppliedCollection(() -> Collections.singleton(supplier.get()));
    }

    public static ForwardingMessageReceiver ofCollection(Collection<? extends IMessageReceiver> collection) {
        return ofSuppliedCollection(() -> collection);
    }

    public static ForwardingMessageReceiver ofSingle(IMessageReceiver single) {
        return ofCollection(Collections.singleton(single));
    }
}
