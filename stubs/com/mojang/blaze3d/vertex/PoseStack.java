// Stand-in for Minecraft 1.20.1 (stubs/): the render pose (no rendering here: it keeps nothing).
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void m_85836_() {}
    public void m_85837_(double x, double y, double z) {}
    public void m_85849_() {}
}
