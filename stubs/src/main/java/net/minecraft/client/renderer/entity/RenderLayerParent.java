// Stand-in for Minecraft (not the real game): a renderer that owns a model and its layers.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<T, M> {
    M getModel();
}
