/*
 * Names three ways to place a quantity, NONE, APPEND or PREPEND, with no logic of its own.
 */
package dev.dordevio.crowdcontrol.util;

public enum QuantityStyle {
    NONE,
    APPEND,
    PREPEND
}
