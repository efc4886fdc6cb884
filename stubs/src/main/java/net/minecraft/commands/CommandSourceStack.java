// Stand-in for Minecraft (not the real game): who runs a command.
package net.minecraft.commands;

import net.minecraft.world.entity.player.Player;

public record CommandSourceStack(Player player) {
}
