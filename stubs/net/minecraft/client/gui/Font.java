// Stand-in for Minecraft 1.20.1 (stubs/): text widths, 6 pixels a character, § codes left out.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) { return text.replaceAll("§.", "").length() * 6; }
}
