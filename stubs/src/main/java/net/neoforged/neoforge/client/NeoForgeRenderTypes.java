// Stand-in for NeoForge (not the real loader): NeoForge's extra render types.
package net.neoforged.neoforge.client;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public final class NeoForgeRenderTypes {
    private NeoForgeRenderTypes() {
    }

    public static RenderType getUnlitTranslucent(ResourceLocation texture, boolean sortingEnabled) {
        return new RenderType(sortingEnabled ? "neoforge_entity_unsorted_translucent_unlit" : "neoforge_entity_translucent_unlit", texture);
    }
}
