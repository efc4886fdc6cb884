// Stand-in for NeoForge (not the real loader): mod bus event in which layers are added to entity renderers.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<PlayerSkin.Model, PlayerRenderer> skinRenderers;

        public AddLayers(Map<PlayerSkin.Model, PlayerRenderer> skinRenderers) {
            this.skinRenderers = skinRenderers;
        }

        public Set<PlayerSkin.Model> getSkins() {
            return skinRenderers.keySet();
        }

        /** Null for a skin model with no renderer. */
        public PlayerRenderer getSkin(PlayerSkin.Model model) {
            return skinRenderers.get(model);
        }
    }
}
