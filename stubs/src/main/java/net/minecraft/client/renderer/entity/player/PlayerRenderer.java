// Stand-in for Minecraft (not the real game): draws a player's layers over the player model of one skin.
package net.minecraft.client.renderer.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

public class PlayerRenderer implements RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final PlayerModel<AbstractClientPlayer> model;
    private final List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>> layers = new ArrayList<>();

    /**
     * Unlike Minecraft, the constructor adds no layers of its own.
     */
    public PlayerRenderer(boolean slim) {
        this.model = new PlayerModel<>(slim);
    }

    @Override
    public PlayerModel<AbstractClientPlayer> getModel() {
        return model;
    }

    public boolean addLayer(RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer) {
        return layers.add(layer);
    }

    /**
     * Unlike Minecraft, draws the layers but not the model, with zero limb swing, head yaw and
     * pitch.
     */
    public void render(AbstractClientPlayer player, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        for (RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer : layers) {
            layer.render(poseStack, buffer, packedLight, player, 0.0F, 0.0F, partialTick, player.tickCount + partialTick, 0.0F, 0.0F);
        }
    }
}
