// Stand-in for Minecraft 1.20.1 (stubs/): keeps the drawn text with its position, so that it can be printed.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}

    public int m_280488_(Font font, String text, int x, int y, int color) {
        texts.add(String.format("(%d,%d) #%06X %s", x, y, color & 0xFFFFFF, text));
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280488_(font, text, x - font.m_92895_(text) / 2, y, color);
    }
}
