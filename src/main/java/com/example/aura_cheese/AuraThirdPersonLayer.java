/*
 * Player render layer that draws aura effects on the local player's model: a blade on each hand
 * holding a sword or axe, and a tinted eye texture over the head. All state comes from
 * aura_cheeseClient, so the effects appear only while that client state says the aura is active;
 * the blades also need the sword part enabled. Each draw pushes the pose stack and pops it in a
 * finally block, which leaves later layers with an unchanged transform.
 */
package com.example.aura_cheese;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public class AuraThirdPersonLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final ResourceLocation AURA_EYE_1 =
            ResourceLocation.fromNamespaceAndPath(aura_cheese.MODID, "textures/entity/aura_eye.png");
    private static final ResourceLocation AURA_EYE_2 =
            ResourceLocation.fromNamespaceAndPath(aura_cheese.MODID, "textures/entity/aura_eye_2.png");
    private static final ResourceLocation AURA_EYE_3 =
            ResourceLocation.fromNamespaceAndPath(aura_cheese.MODID, "textures/entity/aura_eye_3.png");
    private static final ResourceLocation AURA_EYE_4 =
            ResourceLocation.fromNamespaceAndPath(aura_cheese.MODID, "textures/entity/aura_eye_4.png");
    private static final ResourceLocation AURA_EYE_5 =
            ResourceLocation.fromNamespaceAndPath(aura_cheese.MODID, "textures/entity/aura_eye_5.png");
    private static final ResourceLocation AURA_EYE_6 =
            ResourceLocation.fromNamespaceAndPath(aura_cheese.MODID, "textures/entity/aura_eye_6.png");
    private static final ResourceLocation AURA_EYE_7 =
            ResourceLocation.fromNamespaceAndPath(aura_cheese.MODID, "textures/entity/aura_eye_7.png");
    /**
     * Picks the eye texture from the client's eye index. Values 2 to 7 map to their own files; any
     * other value, including 1, 0 or a negative, falls back to the first texture.
     */
    private ResourceLocation getCurrentEyeTexture() {
        return switch (aura_cheeseClient.getAuraEye()) {
            case 2 -> AURA_EYE_2;
            case 3 -> AURA_EYE_3;
            case 4 -> AURA_EYE_4;
            case 5 -> AURA_EYE_5;
            case 6 -> AURA_EYE_6;
            case 7 -> AURA_EYE_7;
            default -> AURA_EYE_1;
        };
    }

    public AuraThirdPersonLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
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
        Minecraft minecraft = Minecraft.getInstance();

        if (minecraft.player == null) {
            return;
        }

        // Other players rendered on this client are skipped, because the aura state read below is
        // held once for the whole client, not per player.
        if (player != minecraft.player) {
            return;
        }

        if (!aura_cheeseClient.isAuraActive()) {
            return;
        }

        HumanoidArm mainArm = player.getMainArm();
        HumanoidArm offArm = mainArm.getOpposite();

        // Both hands are tried, so a weapon in each hand gets its own blade. The arm passed in
        // follows the player's main-hand setting.
        renderAuraForHand(player, player.getMainHandItem(), mainArm, poseStack, buffer,partialTicks, packedLight);
        renderAuraForHand(player, player.getOffhandItem(), offArm, poseStack, buffer,partialTicks, packedLight);
        renderAuraEye(player, poseStack, buffer, packedLight);

    }

    private void renderAuraForHand(
            AbstractClientPlayer player,
            ItemStack weapon,
            HumanoidArm arm,
            PoseStack poseStack,
            MultiBufferSource buffer,
            float partialTicks,
            int packedLight
    ) {
        if (!aura_cheeseClient.isSwordAuraActive()) {
            return;
        }

        if (weapon.isEmpty()) {
            return;
        }

        // Only items in the vanilla sword or axe tags get a blade; any other held item, or an
        // empty hand, is skipped.
        boolean isWeapon = weapon.is(ItemTags.SWORDS)
                || weapon.is(ItemTags.AXES);

        if (!isWeapon) {
            return;
        }

        boolean leftHand = arm == HumanoidArm.LEFT;

        poseStack.pushPose();
        try {
            // Moves the origin to the hand of the given arm on the parent model. The two rotations
            // then turn the frame before AuraBladeRenderer draws into it.
            this.getParentModel().translateToHand(arm, poseStack);

            poseStack.mulPose(Axis.XP.rotationDegrees(-90.0F));
            poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));

            // Shifts one sixteenth of a block sideways, mirrored for the left hand, then 0.125 and
            // -0.625 on the rotated Y and Z axes. For example, the right hand gets x = 1/16 =
            // 0.0625 and the left hand gets -0.0625.
            poseStack.translate((leftHand ? -1.0F : 1.0F) / 16.0F, 0.125F, -0.625F);

            AuraBladeRenderer.render(poseStack, buffer, packedLight, partialTicks);
        } finally {
            poseStack.popPose();
        }
    }
    private void renderAuraEye(
            AbstractClientPlayer player,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight
    ) {
        // Si quieres que solo se vea mientras el aura está prendida:
        if (!aura_cheeseClient.isAuraActive()) {
            return;
        }

        poseStack.pushPose();
        try {
            int color = aura_cheeseClient.getAuraColor();

            // Splits a 0xRRGGBB color into its channels; the masks drop any bits above the blue,
            // green and red bytes.
            int red = (color >> 16) & 0xFF;
            int green = (color >> 8) & 0xFF;
            int blue = color & 0xFF;

            // Rebuilds the color with alpha forced to 255, so 0x3366CC becomes 0xFF3366CC. The
            // tint is then fully opaque, and only the texture's own transparency shows.
            int packedColor = (255 << 24) | (red << 16) | (green << 8) | blue;
            ResourceLocation eyeTexture = getCurrentEyeTexture();

            // A translucent render type lets the see-through parts of the eye texture blend over
            // the skin beneath.
            VertexConsumer eyeVertexConsumer =
                    buffer.getBuffer(RenderType.entityTranslucent(eyeTexture));

            // Se pinta directo en la cabeza del modelo actual.
            this.getParentModel().head.render(
                    poseStack,
                    eyeVertexConsumer,
                    packedLight,
                    OverlayTexture.NO_OVERLAY,
                    packedColor
            );

        } finally {
            poseStack.popPose();
        }
    }
}
