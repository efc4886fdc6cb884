// Stand-in for Minecraft (not the real game): a player, with the player's attributes and permission level.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private int permissionLevel;

    protected Player(UUID uuid, Level level) {
        super(uuid, level);
        for (var attribute : Attributes.PLAYER_ATTRIBUTES) {
            attributes.put(attribute, new AttributeInstance(attribute));
        }
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }

    /** Shown to the player on the action bar, or in chat. */
    public void displayClientMessage(Component message, boolean actionBar) {
        Minecraft.getInstance().show((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }
}
