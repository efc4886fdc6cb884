// Stand-in for Minecraft (not the real game): the client's copy of the player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(Level level, UUID uuid) {
        super(uuid, level);
    }

    public void setLevel(Level level) {
        this.level = level;
    }
}
