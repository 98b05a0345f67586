// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.permissions;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PermissionsModule {
	private static final PermissionsModule INSTANCE = new PermissionsModule();
	private final Map<UUID, Set<String>> groups = new ConcurrentHashMap<>();
	private final Map<UUID, Map<String, Boolean>> permissions = new ConcurrentHashMap<>();

	public static PermissionsModule get() {
		return INSTANCE;
	}

	public Set<String> getGroupsForUser(UUID uuid) {
		return groups.getOrDefault(uuid, Set.of());
	}

	public boolean hasPermission(UUID uuid, String node, boolean def) {
		return permissions.getOrDefault(uuid, Map.of()).getOrDefault(node, def);
	}

	public void addUserToGroup(UUID uuid, String group) {
		groups.computeIfAbsent(uuid, $ -> ConcurrentHashMap.newKeySet()).add(group);
	}

	public void setPermission(UUID uuid, String node, boolean value) {
		permissions.computeIfAbsent(uuid, $ -> new ConcurrentHashMap<>()).put(node, value);
	}
}
