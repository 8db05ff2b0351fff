// Stand-in for Minecraft 1.20.1 (stubs/): one kept line buffer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final VertexConsumer lines = new VertexConsumer();

        @Override
        public VertexConsumer m_6299_(RenderType type) { return lines; }

        /**
         * Empty here; the game draws that type's pending batch.
         */
        public void m_109912_(RenderType type) {}
    }
}
