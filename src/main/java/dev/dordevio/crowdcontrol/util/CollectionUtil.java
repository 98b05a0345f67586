package dev.dordevio.crowdcontrol.util;

import com.hypixel.hytale.logger.HytaleLogger;

import java.util.List;
import java.util.function.Supplier;

public final class CollectionUtil {
    private static final HytaleLogger logger = HytaleLogger.forEnclosingClass();

    private CollectionUtil() {}

    /**
     * Creates one element and adds it; an element that fails to be created is logged and skipped.
     */
    public static <T> void initTo(List<T> list, Supplier<? extends T> supplier) {
        try {
            list.add(supplier.get());
        } catch (Exception e) {
            logger.atWarning().withCause(e).log("Failed to create an element");
        }
    }
}
