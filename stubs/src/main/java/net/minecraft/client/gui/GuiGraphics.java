// Stand-in for Minecraft (not the real game): records the fills and strings drawn on the GUI.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        drawn.add(String.format("fill %d %d %d %d #%08X", minX, minY, maxX, maxY, color));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(String.format("text %d %d #%08X %s", x, y, color, text));
        return x + font.width(text);
    }

    public List<String> drawn() {
        return drawn;
    }
}
