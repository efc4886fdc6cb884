// Stand-in for Minecraft (not the real game): an attribute and a player's base value for it.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
