// Stand-in for Minecraft (not the real game): an NBT element with its type id.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    byte getId();
}
