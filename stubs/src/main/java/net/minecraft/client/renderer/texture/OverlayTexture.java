// Stand-in for Minecraft (not the real game): packed overlay values.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /** No hurt or white flash: u 0, v 10. */
    public static final int NO_OVERLAY = 10 << 16;

    private OverlayTexture() {
    }
}
