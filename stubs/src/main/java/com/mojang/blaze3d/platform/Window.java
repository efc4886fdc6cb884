// Stand-in for Minecraft (not the real game): the game window, 480 x 270 scaled pixels.
package com.mojang.blaze3d.platform;

public class Window {
    public int getGuiScaledWidth() {
        return 480;
    }

    public int getGuiScaledHeight() {
        return 270;
    }
}
