package com.example.aura_cheese;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderHandEvent;

/**
 * Provides client-side rendering of the Aura Blade in first-person.
 */
@EventBusSubscriber(modid = "aura_cheese", value = Dist.CLIENT)
public class AuraRenderHandler {
    
    // First-person hand transform - sword positioning
    private static final float FIRST_PERSON_X = -0.1f;
    /**
     * These offsets are applied after the vanilla-style hand transform, so they move the blade
     * relative to the hand.
     */
    private static final float FIRST_PERSON_Y = 0.15f;
    private static final float FIRST_PERSON_Z = 0.1f;
    private static final float FIRST_PERSON_SCALE = 1.0f;
    
    /**
     * Renders the aura blade when the main hand holds a sword/axe with sword aura active.
     */
    @SubscribeEvent
    public static void renderAuraInFirstPerson(RenderHandEvent event) {
        Minecraft mc = Minecraft.getInstance();
        // mc.player is null while no world is loaded.
        if (mc.player == null) return;
        
        // Only render while the aura and sword aura are active, for the main hand
        if (!aura_cheeseClient.isAuraActive()) return;
        if (!aura_cheeseClient.isSwordAuraActive()) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        
        // Check if holding a sword or axe
        ItemStack mainHand = event.getItemStack();
        if (mainHand.isEmpty()) return;
        boolean isBladeWeapon = mainHand.is(ItemTags.SWORDS) || mainHand.is(ItemTags.AXES);
        if (!isBladeWeapon) return;
        
        PoseStack poseStack = event.getPoseStack();
        
        // Determine handedness direction modifier
        HumanoidArm arm = mc.player.getMainArm();
        // Left-handed players get mirrored x offsets and rotations through this sign.
        int direction = arm == HumanoidArm.RIGHT ? 1 : -1;
        
        // Push and pop sit in try/finally so the pose stack stays balanced even if rendering
        // throws. An unbalanced stack would shift everything drawn later.
        poseStack.pushPose();
        try {
            // Apply base scale
            poseStack.scale(FIRST_PERSON_SCALE, FIRST_PERSON_SCALE, FIRST_PERSON_SCALE);
            
            // Apply standard first-person hand transform from vanilla
            applySwingTranslation(poseStack, direction, event.getSwingProgress());
            // The order of these transforms matters because each one composes with the ones before
            // it.
            applyEquipTranslation(poseStack, direction, event.getEquipProgress());
            applySwingRotation(poseStack, direction, event.getSwingProgress());
            
            // Offset the blade from the hand position
            poseStack.translate(FIRST_PERSON_X, FIRST_PERSON_Y, FIRST_PERSON_Z);
            
            // Render the aura blade
            AuraBladeRenderer.render(poseStack, event.getMultiBufferSource(), event.getPackedLight(), event.getPartialTick());
            
        } finally {
            // The event is not canceled, so the vanilla held item still renders and the blade is
            // drawn in addition to it.
            poseStack.popPose();
        }
    }
    
    /**
     * Applies the swing animation translation matching vanilla item rendering.
     */
    private static void applySwingTranslation(PoseStack poseStack, int direction, float swingProgress) {
        // At swingProgress 0 all three terms are 0, so the resting pose comes from the equip and
        // rotation transforms alone.
        float swing = Mth.sin(Mth.sqrt(swingProgress) * (float) Math.PI);
        float swingZ = Mth.sin(Mth.sqrt(swingProgress) * (float) Math.PI * 2.0f);
        float swingX = Mth.sin(swingProgress * (float) Math.PI);
        
        poseStack.translate(direction * -0.4f * swing, 0.2f * swingZ, -0.2f * swingX);
    }
    
    /**
     * Applies the equip/unequip animation translation.
     */
    private static void applyEquipTranslation(PoseStack poseStack, int direction, float equipProgress) {
        // y runs from -0.52 at equipProgress 0 down to -1.12 at 1, lowering the blade while the
        // item is swapped.
        poseStack.translate(direction * 0.56f, -0.52f - equipProgress * 0.6f, -0.72f);
    }
    
    /**
     * Applies the swing animation rotation matching vanilla item rendering.
     */
    private static void applySwingRotation(PoseStack poseStack, int direction, float swingProgress) {
        float swing = Mth.sin(swingProgress * swingProgress * (float) Math.PI);
        float swingAngle = Mth.sin(Mth.sqrt(swingProgress) * (float) Math.PI);
        
        // At rest the Z and X rotations are 0, so the second Y turn undoes the first, as in vanilla.
        poseStack.mulPose(Axis.YP.rotationDegrees(direction * (45.0f - swing * 20.0f)));
        poseStack.mulPose(Axis.ZP.rotationDegrees(direction * swingAngle * -20.0f));
        poseStack.mulPose(Axis.XP.rotationDegrees(swingAngle * -80.0f));
        poseStack.mulPose(Axis.YP.rotationDegrees(direction * -45.0f));
    }
}
