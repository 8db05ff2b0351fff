// Stand-in for Minecraft 1.20.1 (stubs/): a line buffer that keeps what was drawn, so a frame can be printed.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexConsumer {
    public final List<String> drawn = new ArrayList<>();
}
