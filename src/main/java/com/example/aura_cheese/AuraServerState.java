/*
 * Tracks which players have their aura switched on, in a static in-memory set of player UUIDs.
 * Nothing here is saved, so the set starts empty each time the server starts.
 */
package com.example.aura_cheese;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class AuraServerState {
    private static final Set<UUID> ACTIVE_PLAYERS = new HashSet<>();

    private AuraServerState() {
    }

    public static boolean isActive(ServerPlayer player) {
        return ACTIVE_PLAYERS.contains(player.getUUID());
    }

    public static void activate(ServerPlayer player) {
        ACTIVE_PLAYERS.add(player.getUUID());
    }

    public static void deactivate(ServerPlayer player) {
        ACTIVE_PLAYERS.remove(player.getUUID());
    }

    /**
     * Flips the player's flag and returns the new state: true means the aura is now on.
     */
    public static boolean toggle(ServerPlayer player) {
        UUID uuid = player.getUUID();
        if (ACTIVE_PLAYERS.contains(uuid)) {
            ACTIVE_PLAYERS.remove(uuid);
            return false;
        } else {
            ACTIVE_PLAYERS.add(uuid);
            return true;
        }
    }

    public static void clear(ServerPlayer player) {
        ACTIVE_PLAYERS.remove(player.getUUID());
    }
}
