// Stand-in for Minecraft (not the real game): the server's copy of the player.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid) {
        super(uuid, level);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level;
    }

    /**
     * Ignores yRot and xRot, unlike Minecraft, which also sets the facing.
     */
    public void teleportTo(ServerLevel newLevel, double x, double y, double z, float yRot, float xRot) {
        this.level = newLevel;
        setPos(x, y, z);
    }
}
