// Stand-in for Minecraft (not the real game): one box of a model around its pivot, sizes in pixels.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class ModelPart {
    /** Corners of each face as bits: 1 = max x, 2 = max y, 4 = max z; then the face's normal. */
    private static final int[][] FACES = {
            {0, 4, 6, 2, -1, 0, 0}, {1, 3, 7, 5, 1, 0, 0},
            {0, 1, 5, 4, 0, -1, 0}, {2, 6, 7, 3, 0, 1, 0},
            {0, 2, 3, 1, 0, 0, -1}, {4, 5, 7, 6, 0, 0, 1}
    };

    public float x;
    public float y;
    public float z;
    private final float[] min;
    private final float[] size;

    public ModelPart(float x, float y, float z, float minX, float minY, float minZ, float sizeX, float sizeY, float sizeZ) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.min = new float[] {minX, minY, minZ};
        this.size = new float[] {sizeX, sizeY, sizeZ};
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
    }

    /** Emits the box as six quads, 24 vertices, all in the given ARGB colour. */
    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        poseStack.pushPose();
        translateAndRotate(poseStack);
        PoseStack.Pose pose = poseStack.last();
        for (int[] face : FACES) {
            for (int i = 0; i < 4; i++) {
                float[] corner = new float[3];
                for (int axis = 0; axis < 3; axis++) {
                    corner[axis] = (min[axis] + ((face[i] >> axis & 1) != 0 ? size[axis] : 0.0F)) / 16.0F;
                }
                buffer.addVertex(pose, corner[0], corner[1], corner[2])
                        .setColor(color)
                        .setUv(i == 1 || i == 2 ? 1.0F : 0.0F, i >= 2 ? 1.0F : 0.0F)
                        .setOverlay(packedOverlay)
                        .setLight(packedLight)
                        .setNormal(pose, face[4], face[5], face[6]);
            }
        }
        poseStack.popPose();
    }
}
