/*
 * Moves a player between the overworld and the Inner World dimension. enter builds the player's
 * plot the first time, records that in saved data and teleports them to the plot's spawn. leave
 * sends them to the overworld's shared spawn. Both keep the player's facing and do nothing if the
 * player is already on the target side.
 */
package com.example.aura_cheese;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class InnerWorldManager {

    private InnerWorldManager() {
    }

    public static void enter(ServerPlayer player) {
        MinecraftServer server = player.getServer();
        if (server == null) {
            return;
        }

        ServerLevel innerWorld = server.getLevel(AuraDimensions.INNER_WORLD);
        if (innerWorld == null) {
            player.displayClientMessage(Component.literal("Could not load the Inner World."), true);
            return;
        }

        // A player already inside is not moved again, so a repeat call cannot send them back to
        // the plot spawn.
        if (player.level().dimension().equals(AuraDimensions.INNER_WORLD)) {
            return;
        }

        AuraSavedData savedData = AuraSavedData.get(server);
        AuraPlayerData data = savedData.getOrCreatePlayer(player);
        int plotId = AuraPlotManager.getOrCreatePlayerPlot(player);


        // The plotCreated flag in saved data makes plot building happen once per player; later
        // entries reuse the existing plot.
        if (!data.isPlotCreated()) {
            AuraPlotManager.createPlot(innerWorld, plotId);
            savedData.setPlotCreated(player.getUUID(), true);
        }

        double x = AuraPlotManager.getSpawnX(plotId);
        double y = AuraPlotManager.getSpawnY(plotId);
        double z = AuraPlotManager.getSpawnZ(plotId);

        player.teleportTo(innerWorld, x, y, z, player.getYRot(), player.getXRot());

        player.displayClientMessage(Component.literal("You have entered the Inner World."), true);
    }

    public static void leave(ServerPlayer player) {
        MinecraftServer server = player.getServer();
        if (server == null) {
            return;
        }

        if (!player.level().dimension().equals(AuraDimensions.INNER_WORLD)) {
            return;
        }

        ServerLevel overworld = server.overworld();

        // Adds 0.5 to centre the player on the spawn block. For example, a spawn at (10, 64, -3)
        // gives (10.5, 64, -2.5).
        double x = overworld.getSharedSpawnPos().getX() + 0.5D;
        double y = overworld.getSharedSpawnPos().getY();
        double z = overworld.getSharedSpawnPos().getZ() + 0.5D;

        player.teleportTo(overworld, x, y, z, player.getYRot(), player.getXRot());

        player.displayClientMessage(Component.literal("You have left the Inner World."), true);
    }
}
