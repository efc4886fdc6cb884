// Stand-in for Minecraft (not the real game): a named tag with its members.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<T> members) {
    public boolean contains(T value) {
        return members.contains(value);
    }
}
