// Stand-in for Minecraft (not the real game): player skin models.
package net.minecraft.client.resources;

public final class PlayerSkin {
    private PlayerSkin() {
    }

    public enum Model {
        SLIM, WIDE
    }
}
