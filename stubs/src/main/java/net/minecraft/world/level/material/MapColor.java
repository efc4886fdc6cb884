// Stand-in for Minecraft (not the real game): a block's colour on maps.
package net.minecraft.world.level.material;

public record MapColor(int color) {
    public static final MapColor COLOR_PURPLE = new MapColor(0x7F3FB2);
}
