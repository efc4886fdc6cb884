// Stand-in for Minecraft (not the real game): the item tags the mod checks.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    public static final TagKey<Item> SWORDS = new TagKey<>(ResourceLocation.withDefaultNamespace("swords"), Set.of(Items.DIAMOND_SWORD));
    public static final TagKey<Item> AXES = new TagKey<>(ResourceLocation.withDefaultNamespace("axes"), Set.of(Items.IRON_AXE));

    private ItemTags() {
    }
}
