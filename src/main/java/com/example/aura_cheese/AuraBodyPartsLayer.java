/*
 * Draws translucent, full-bright aura overlays on the player model for whichever body parts the
 * client aura state enables. render reads the aura color and visibility alpha from
 * aura_cheeseClient and packs them into one ARGB int. It passes that int to renderBodyPart for
 * each enabled part, and the arm also gets AuraArmRenderer drawn in the arm's own pose. Every pose
 * push is paired with a pop in a finally block, so the shared PoseStack leaves each call at the
 * depth it entered. The enable flags and color come from static client state rather than from the
 * player argument, so every player this layer renders shows the same aura.
 */
package com.example.aura_cheese;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;

public class AuraBodyPartsLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /**
     * Each overlay binds one of these textures through a translucent entity render type; both legs
     * share the leg texture.
     */
    private static final ResourceLocation AURA_ARM_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("aura_cheese", "textures/entity/aura_arm.png");
    private static final ResourceLocation AURA_BODY_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("aura_cheese", "textures/entity/aura_body.png");
    private static final ResourceLocation AURA_LEG_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("aura_cheese", "textures/entity/aura_leg.png");

    public AuraBodyPartsLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
    }

    @Override
    public void render(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            AbstractClientPlayer player,
            float limbSwing,
            float limbSwingAmount,
            float partialTicks,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        // When the aura is switched off, nothing is drawn and no color or alpha work is done.
        if (!aura_cheeseClient.isAuraActive()) {
            return;
        }

        int auraColor = aura_cheeseClient.getAuraColor();
        // Splits the RGB int into channels: 0xFF8800 gives red 255, green 136 and blue 0. Any bits
        // above the low 24 are dropped here.
        int red = (auraColor >> 16) & 255;
        int green = (auraColor >> 8) & 255;
        int blue = auraColor & 255;

        float auraAlpha = aura_cheeseClient.getAuraVisibilityAlpha();
        // Scales the 0..1 visibility to a byte, so 0.5 becomes round(127.5) = 128.
        int alpha = Math.round(auraAlpha * 255.0f);

        // A visibility that rounds to zero skips every part, so a fully transparent draw is never
        // queued.
        if (alpha <= 0) {
            return;
        }

        // Rebuilds an ARGB value with the computed alpha on top, so alpha 128 with color 0xFF8800
        // gives 0x80FF8800.
        int packedColor = (alpha << 24) | (red << 16) | (green << 8) | blue;

        if (aura_cheeseClient.isArmsAuraActive()) {
            // Only the player's main arm gets the aura, chosen by the player's handedness.
            ModelPart arm = player.getMainArm() == HumanoidArm.RIGHT
                    ? getParentModel().rightArm
                    : getParentModel().leftArm;

            renderBodyPart(arm, poseStack, buffer, AURA_ARM_TEXTURE, packedColor);

            poseStack.pushPose();

            try {
                // Moves the pose to the arm's pivot and rotation so AuraArmRenderer draws in
                // arm-local space. The pop in finally undoes this even if that call throws.
                arm.translateAndRotate(poseStack);

                // Render the detailed arm aura on top of the simple body-part arm overlay.
                AuraArmRenderer.render(poseStack, buffer, packedLight, partialTicks);
            } finally {
                poseStack.popPose();
            }
        }

        if (aura_cheeseClient.isChestAuraActive()) {
            renderBodyPart(getParentModel().body, poseStack, buffer, AURA_BODY_TEXTURE, packedColor);
        }

        if (aura_cheeseClient.isLegsAuraActive()) {
            renderBodyPart(getParentModel().rightLeg, poseStack, buffer, AURA_LEG_TEXTURE, packedColor);
            renderBodyPart(getParentModel().leftLeg, poseStack, buffer, AURA_LEG_TEXTURE, packedColor);
        }
    }

    private void renderBodyPart(
            ModelPart part,
            PoseStack poseStack,
            MultiBufferSource buffer,
            ResourceLocation texture,
            int packedColor
    ) {
        poseStack.pushPose();

        try {
            // Each part gets a buffer for its own texture, and the alpha in packedColor is what
            // the translucent type blends with.
            VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityTranslucent(texture));
            // Full-bright light ignores the world light level passed to render, which only
            // AuraArmRenderer receives. NO_OVERLAY keeps the hurt-flash tint off the aura.
            part.render(
                    poseStack,
                    vertexConsumer,
                    LightTexture.FULL_BRIGHT,
                    OverlayTexture.NO_OVERLAY,
                    packedColor
            );
        } finally {
            poseStack.popPose();
        }
    }
}
