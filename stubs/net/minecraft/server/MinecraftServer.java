// Stand-in for Minecraft 1.20.1 (stubs/): the server, here only its resource manager.
package net.minecraft.server;

import net.minecraft.server.packs.resources.ResourceManager;

public class MinecraftServer {
    private final ResourceManager resourceManager = new ResourceManager();

    public ResourceManager m_177941_() { return resourceManager; }
}
