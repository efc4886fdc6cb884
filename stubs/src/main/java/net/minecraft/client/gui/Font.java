// Stand-in for Minecraft (not the real game): the GUI font, 6 px a character.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
