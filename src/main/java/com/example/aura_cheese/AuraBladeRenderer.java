/*
 * Draws an animated aura around a blade as three translucent textured ribbons, each wound once
 * around a vertical axis over one block of height. render takes the color and visibility from the
 * client and builds a clock from game time. It then calls renderRibbon for each ribbon with that
 * ribbon's own speed, starting phase and size, and renderRibbon writes one quad per segment into a
 * single unlit translucent buffer. A sine wave per segment moves the radius, height and width
 * together, which makes the ribbons ripple.
 */
package com.example.aura_cheese;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.NeoForgeRenderTypes;

public final class AuraBladeRenderer {
    private static final ResourceLocation AURA_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("aura_cheese", "textures/item/aura_blade.png");

    /**
     * Quads per ribbon; each one spans 1/14 of a turn and 1/14 of the blade height.
     */
    private static final int SEGMENTS = 14;
    private static final float BLADE_HEIGHT = 1.0F;
    private static final float BASE_RADIUS = 0.115F;
    private static final float BASE_WIDTH = 0.20F;
    private static final float WAVE_AMOUNT = 0.035F;

    private AuraBladeRenderer() {
    }

    public static void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, float partialTicks) {
        int auraColor = aura_cheeseClient.getAuraColor();
        int red = (auraColor >> 16) & 0xFF;
        int green = (auraColor >> 8) & 0xFF;
        int blue = auraColor & 0xFF;
        float auraAlpha = aura_cheeseClient.getAuraVisibilityAlpha();
        // Visibility in 0..1 becomes 0..255; if it rounds to zero, the whole blade aura is
        // skipped.
        int alpha = Math.round(255.0F * auraAlpha);
        if (alpha <= 0) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        float time = 0.0F;
        if (minecraft.level != null) {
            time = minecraft.level.getGameTime() + partialTicks;
        }
        // At 0.045 radians per tick, the main ribbon turns once in about 140 ticks.
        float animationTime = time * 0.045F;
        RenderType renderType = NeoForgeRenderTypes.getUnlitTranslucent(AURA_TEXTURE, true);
        VertexConsumer vertexConsumer = buffer.getBuffer(renderType);
        PoseStack.Pose pose = poseStack.last();

        // The main ribbon is drawn at full size. The second starts half a turn away and
        // counter-rotates at 72% speed and 82% size. The third starts a quarter turn away, turns
        // at 55% speed, is 118% size and has 65% alpha (255 becomes 166).
        renderRibbon(vertexConsumer, pose, packedLight, red, green, blue, alpha, animationTime, 0.0F, 1.0F);
        renderRibbon(vertexConsumer, pose, packedLight, red, green, blue, alpha, -animationTime * 0.72F, (float) Math.PI, 0.82F);
        renderRibbon(vertexConsumer, pose, packedLight, red, green, blue, Math.round(alpha * 0.65F), animationTime * 0.55F, (float) Math.PI / 2.0F, 1.18F);
    }

    private static void renderRibbon(VertexConsumer buffer, PoseStack.Pose pose, int packedLight, int red, int green, int blue, int alpha, float animationTime, float phase, float sizeMultiplier) {
        if (alpha <= 0) {
            return;
        }

        for (int i = 0; i < SEGMENTS; i++) {
            float t0 = i / (float) SEGMENTS;
            float t1 = (i + 1) / (float) SEGMENTS;
            float angle0 = phase + animationTime + t0 * (float) Math.PI * 2.0F;
            float angle1 = phase + animationTime + t1 * (float) Math.PI * 2.0F;
            // Adding the phase here also shifts each ribbon's ripple relative to the others.
            float wave0 = (float) Math.sin(animationTime * 2.0F + t0 * 11.0F + phase);
            float wave1 = (float) Math.sin(animationTime * 2.0F + t1 * 11.0F + phase);
            // At size 1 the radius swings between 0.08 and 0.15; at size 1.18 the range widens to
            // roughly 0.074 to 0.156.
            float radius0 = BASE_RADIUS + wave0 * WAVE_AMOUNT * sizeMultiplier;
            float radius1 = BASE_RADIUS + wave1 * WAVE_AMOUNT * sizeMultiplier;
            float y0 = t0 * BLADE_HEIGHT;
            float y1 = t1 * BLADE_HEIGHT;
            // The wave depends only on t, so the top edge of one segment matches the bottom edge
            // of the next, and the ribbon stays seamless despite the jitter.
            y0 += wave0 * 0.025F;
            y1 += wave1 * 0.025F;

            // Width pulses between 67% and 103% of the base, so size 1 gives 0.134 to 0.206.
            float width0 = BASE_WIDTH * sizeMultiplier * (0.85F + wave0 * 0.18F);
            float width1 = BASE_WIDTH * sizeMultiplier * (0.85F + wave1 * 0.18F);
            float centerX0 = (float) Math.cos(angle0) * radius0;
            float centerZ0 = (float) Math.sin(angle0) * radius0;
            float centerX1 = (float) Math.cos(angle1) * radius1;
            float centerZ1 = (float) Math.sin(angle1) * radius1;

            float tangentX0 = -(float) Math.sin(angle0);
            float tangentZ0 = (float) Math.cos(angle0);
            float tangentX1 = -(float) Math.sin(angle1);
            float tangentZ1 = (float) Math.cos(angle1);

            float leftX0 = centerX0 - tangentX0 * width0;
            float leftZ0 = centerZ0 - tangentZ0 * width0;
            float rightX0 = centerX0 + tangentX0 * width0;
            float rightZ0 = centerZ0 + tangentZ0 * width0;
            float leftX1 = centerX1 - tangentX1 * width1;
            float leftZ1 = centerZ1 - tangentZ1 * width1;
            float rightX1 = centerX1 + tangentX1 * width1;
            float rightZ1 = centerZ1 + tangentZ1 * width1;

            // The single normal per quad points outward at the angle midway between its edges.
            float normalX = (float) Math.cos((angle0 + angle1) * 0.5F);
            float normalZ = (float) Math.sin((angle0 + angle1) * 0.5F);

            // Vertices go lower-left, lower-right, upper-right, upper-left, forming one quad per
            // segment.
            buffer.addVertex(pose, leftX0, y0, leftZ0)
                    .setColor(red, green, blue, alpha)
                    .setUv(0.0F, t0)
                    .setOverlay(OverlayTexture.NO_OVERLAY)
                    .setLight(packedLight)
                    .setNormal(pose, normalX, 0.0F, normalZ);
            buffer.addVertex(pose, rightX0, y0, rightZ0)
                    .setColor(red, green, blue, alpha)
                    .setUv(1.0F, t0)
                    .setOverlay(OverlayTexture.NO_OVERLAY)
                    .setLight(packedLight)
                    .setNormal(pose, normalX, 0.0F, normalZ);
            buffer.addVertex(pose, rightX1, y1, rightZ1)
                    .setColor(red, green, blue, alpha)
                    .setUv(1.0F, t1)
                    .setOverlay(OverlayTexture.NO_OVERLAY)
                    .setLight(packedLight)
                    .setNormal(pose, normalX, 0.0F, normalZ);
            buffer.addVertex(pose, leftX1, y1, leftZ1)
                    .setColor(red, green, blue, alpha)
                    .setUv(0.0F, t1)
                    .setOverlay(OverlayTexture.NO_OVERLAY)
                    .setLight(packedLight)
                    .setNormal(pose, normalX, 0.0F, normalZ);
        }
    }
}
