/*
 * Chooses who gets a permission by default: only operators, or everyone.
 */
package dev.dordevio.crowdcontrol.util;

public enum PermissionDefault {
    OP,
    ALL
}
