// Stand-in for Minecraft (not the real game): a creative inventory tab.
package net.minecraft.world.item;

public class CreativeModeTab {
}
