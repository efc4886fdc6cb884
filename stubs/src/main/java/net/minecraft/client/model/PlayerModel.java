// Stand-in for Minecraft (not the real game): the player model's parts, sizes in pixels.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;

public class PlayerModel<T> {
    public final ModelPart head = new ModelPart(0.0F, 0.0F, 0.0F, -4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F);
    public final ModelPart body = new ModelPart(0.0F, 0.0F, 0.0F, -4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F);
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg = new ModelPart(-1.9F, 12.0F, 0.0F, -2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F);
    public final ModelPart leftLeg = new ModelPart(1.9F, 12.0F, 0.0F, -2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F);

    public PlayerModel(boolean slim) {
        float armWidth = slim ? 3.0F : 4.0F;
        rightArm = new ModelPart(-5.0F, 2.0F, 0.0F, 1.0F - armWidth, -2.0F, -2.0F, armWidth, 12.0F, 4.0F);
        leftArm = new ModelPart(5.0F, 2.0F, 0.0F, -1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F);
    }

    /**
     * Only moves to the arm's pivot, unlike Minecraft, which shifts a slim arm half a pixel
     * sideways first.
     */
    public void translateToHand(HumanoidArm arm, PoseStack poseStack) {
        (arm == HumanoidArm.LEFT ? leftArm : rightArm).translateAndRotate(poseStack);
    }
}
