package com.example.aura_cheese;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Render types of the aura's own geometry.
 */
public final class AuraRenderTypes {
    /**
     * Translucent entity rendering with the aura blade texture, so vertex alpha fades the aura.
     */
    public static final RenderType AURA_TRANSLUCENT = RenderType.entityTranslucent(
            ResourceLocation.fromNamespaceAndPath(aura_cheese.MODID, "textures/item/aura_blade.png"));

    private AuraRenderTypes() {
    }
}
