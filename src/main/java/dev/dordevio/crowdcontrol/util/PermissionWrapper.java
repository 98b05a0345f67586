/*
 * Checks whether a player holds a permission node. The fallback value passed to the permissions
 * module depends on the PermissionDefault, which is read again on every check.
 */
package dev.dordevio.crowdcontrol.util;

import com.hypixel.hytale.server.core.permissions.PermissionsModule;
import com.hypixel.hytale.server.core.universe.PlayerRef;

import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;

public record PermissionWrapper(
        String node,
        Supplier<PermissionDefault> defSupplier
) implements Predicate<UUID> {
    @Override
    public boolean test(UUID uuid) {
        var perms = PermissionsModule.get();
        var permDef = defSupplier.get();
        boolean def;
        if (permDef == PermissionDefault.ALL) {
            def = true;
        } else {
            // With OP, the fallback is true only for users in a group named exactly "OP".
            Set<String> groups = perms.getGroupsForUser(uuid);
            def = groups.contains("OP");
        }
        return perms.hasPermission(uuid, node, def);
    }

    public boolean test(PlayerRef player) {
        return test(player.getUuid());
    }
}
