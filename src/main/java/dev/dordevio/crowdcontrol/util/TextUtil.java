/*
 * Flattens a message tree into one string by joining leaf texts depth-first, in child order.
 */
package dev.dordevio.crowdcontrol.util;

import com.hypixel.hytale.server.core.Message;

import java.util.stream.Collectors;

public class TextUtil {
    public static String asPlain(Message message) {
        var children = message.getChildren();
        // A parent's own text is dropped once it has children.
        if (!children.isEmpty()) {
            return children.stream().map(TextUtil::asPlain).collect(Collectors.joining());
        }
        return message.getAnsiMessage();
    }
}
