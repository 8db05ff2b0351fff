// Stand-in for Minecraft 1.20.1 (stubs/): the line box is kept in the buffer instead of drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    public static void m_109646_(PoseStack pose, VertexConsumer consumer, AABB box,
                                 float r, float g, float b, float a) {
        consumer.drawn.add(String.format("boîte (%.1f %.1f %.1f) → (%.1f %.1f %.1f) couleur %.1f %.1f %.1f %.1f",
            box.minX(), box.minY(), box.minZ(), box.maxX(), box.maxY(), box.maxZ(), r, g, b, a));
    }
}
