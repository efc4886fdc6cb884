/*
 * Wraps another buffer source so that every buffer it hands out draws into the aura translucent
 * render type, with each vertex's alpha scaled by a fixed factor.
 */
package com.example.aura_cheese;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.neoforged.neoforge.client.model.pipeline.VertexConsumerWrapper;

public class AuraAlphaBufferSource implements MultiBufferSource {
    private final MultiBufferSource parent;
    private final float alpha;

    public AuraAlphaBufferSource(MultiBufferSource parent, float alpha) {
        this.parent = parent;
        this.alpha = alpha;
    }

    @Override
    public VertexConsumer getBuffer(RenderType ignoredRenderType) {
        // The requested render type is ignored, so all geometry routed through this source lands
        // in one translucent buffer.
        VertexConsumer parentConsumer = parent.getBuffer(AuraRenderTypes.AURA_TRANSLUCENT);
        return new VertexConsumerWrapper(parentConsumer) {
            @Override
            public VertexConsumer setColor(int red, int green, int blue, int originalAlpha) {
                int newAlpha = Math.round(originalAlpha * alpha);
                return super.setColor(red, green, blue, newAlpha);
            }

            @Override
            public VertexConsumer setColor(int packedColor) {
                // Alpha sits in the top byte of a packed color: for 0x80FF0000 with factor 0.5,
                // alpha 128 becomes 64, giving 0x40FF0000 with RGB untouched.
                int originalAlpha = (packedColor >> 24) & 0xFF;
                int newAlpha = Math.round(originalAlpha * alpha);
                int newColor = (packedColor & 0x00FFFFFF) | (newAlpha << 24);
                return super.setColor(newColor);
            }
        };
    }
}
