/*
 * Holds the resource key naming the inner_world dimension, which is compared against the current
 * level's dimension. The private constructor keeps the class static-only.
 */
package com.example.aura_cheese;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * Clave de la dimension "inner_world".
 */
public final class AuraDimensions {
    public static final ResourceKey<Level> INNER_WORLD = ResourceKey.create(
            Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("aura_cheese", "inner_world")
    );

    private AuraDimensions() {
    }
}
