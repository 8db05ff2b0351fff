// Stand-in for Minecraft 1.20.1 (stubs/).
package net.minecraft.client.renderer;

/**
 * Carries no vertex format or render state, unlike Minecraft's render types.
 */
public class RenderType {
    private static final RenderType LINES = new RenderType();

    public static RenderType m_110504_() { return LINES; }
}
