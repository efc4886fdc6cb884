/*
 * Draws an animated aura around an arm as two textured, translucent ribbons, each spiralling once
 * around a vertical axis. render reads the aura color and visibility from the client, builds an
 * animation clock from the world's game time, and passes everything to renderRibbon, which writes
 * one quad per segment into a single unlit translucent buffer. The second ribbon is narrower and
 * fainter, and it turns the opposite way at a slower rate.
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

public final class AuraArmRenderer {
    private static final ResourceLocation AURA_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("aura_cheese", "textures/item/aura_arm_2.png");

    /**
     * Quads per ribbon; each one spans 1/18 of a full turn and 1/18 of the arm height.
     */
    private static final int SEGMENTS = 18;
    private static final float ARM_HEIGHT = 0.85F;
    private static final float RADIUS = 0.15F;
    private static final float WIDTH = 0.085F;
    private static final float WAVE = 0.035F;
    private static final float OFFSET_X = -0.05F;

    private AuraArmRenderer() {
    }

    public static void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, float partialTicks) {
        int auraColor = aura_cheeseClient.getAuraColor();
        int red = (auraColor >> 16) & 0xFF;
        int green = (auraColor >> 8) & 0xFF;
        int blue = auraColor & 0xFF;
        float auraAlpha = aura_cheeseClient.getAuraVisibilityAlpha();
        // Visibility in 0..1 maps to 0..255, so 0.5 gives round(127.5) = 128; when it rounds to
        // zero, nothing is drawn.
        int alpha = Math.round(255.0F * auraAlpha);
        if (alpha <= 0) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        // Without a loaded level the clock stays at zero, and the ribbons are drawn frozen in
        // their starting pose.
        float time = 0.0F;
        if (minecraft.level != null) {
            time = minecraft.level.getGameTime() + partialTicks;
        }
        // At 0.06 radians per tick, the main ribbon completes a turn in about 105 ticks.
        float animationTime = time * 0.06F;
        RenderType renderType = NeoForgeRenderTypes.getUnlitTranslucent(AURA_TEXTURE, true);
        VertexConsumer vertexConsumer = buffer.getBuffer(renderType);
        PoseStack.Pose pose = poseStack.last();

        renderRibbon(vertexConsumer, pose, packedLight, red, green, blue, alpha, animationTime, 1.0F);
        // The second pass uses 55% alpha (255 becomes 140), runs in the reverse direction at 70%
        // speed, and is 70% as wide.
        renderRibbon(vertexConsumer, pose, packedLight, red, green, blue, Math.round(alpha * 0.55F), -animationTime * 0.7F, 0.7F);
    }

    private static void renderRibbon(VertexConsumer buffer, PoseStack.Pose pose, int packedLight, int red, int green, int blue, int alpha, float animationTime, float size) {
        if (alpha <= 0) {
            return;
        }

        for (int i = 0; i < SEGMENTS; i++) {
            // t runs from 0 to 1 along the ribbon and drives the angle, the height and the V
            // texture coordinate together.
            float t0 = i / (float) SEGMENTS;
            float t1 = (i + 1) / (float) SEGMENTS;
            float angle0 = animationTime + t0 * (float) Math.PI * 2.0F;
            float angle1 = animationTime + t1 * (float) Math.PI * 2.0F;
            float wave0 = (float) Math.sin(animationTime * 2.0F + t0 * 10.0F);
            float wave1 = (float) Math.sin(animationTime * 2.0F + t1 * 10.0F);
            // The radius ripples between 0.115 and 0.185 as the sine wave travels along the
            // ribbon.
            float radius0 = RADIUS + wave0 * WAVE;
            float radius1 = RADIUS + wave1 * WAVE;
            // Heights start 20% of the arm length below the pose origin: t = 0 gives -0.17 and t =
            // 1 gives 0.68.
            float y0 = (t0 - 0.20F) * ARM_HEIGHT;
            float y1 = (t1 - 0.20F) * ARM_HEIGHT;

            float centerX0 = OFFSET_X + (float) Math.cos(angle0) * radius0;
            float centerZ0 = (float) Math.sin(angle0) * radius0;
            float centerX1 = OFFSET_X + (float) Math.cos(angle1) * radius1;
            float centerZ1 = (float) Math.sin(angle1) * radius1;

            // These are the circle's tangents at each angle; the edges are offset along them, so
            // each quad lies on the cylinder's surface.
            float tangentX0 = -(float) Math.sin(angle0);
            float tangentZ0 = (float) Math.cos(angle0);
            float tangentX1 = -(float) Math.sin(angle1);
            float tangentZ1 = (float) Math.cos(angle1);

            float width = WIDTH * size;
            float leftX0 = centerX0 - tangentX0 * width;
            float leftZ0 = centerZ0 - tangentZ0 * width;
            float rightX0 = centerX0 + tangentX0 * width;
            float rightZ0 = centerZ0 + tangentZ0 * width;
            float leftX1 = centerX1 - tangentX1 * width;
            float leftZ1 = centerZ1 - tangentZ1 * width;
            float rightX1 = centerX1 + tangentX1 * width;
            float rightZ1 = centerZ1 + tangentZ1 * width;

            // One outward normal is used per quad, taken at the angle midway between its two
            // edges.
            float normalX = (float) Math.cos((angle0 + angle1) * 0.5F);
            float normalZ = (float) Math.sin((angle0 + angle1) * 0.5F);

            // Vertices go lower-left, lower-right, upper-right, upper-left, so the four in
            // sequence form one quad.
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
