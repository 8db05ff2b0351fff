// Stand-in for Minecraft 1.20.1 (stubs/): the server's level, with its structures and saved data.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.HashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server = new MinecraftServer();
    /**
     * A fresh manager per level here; the game's levels share the server's one.
     */
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private final DimensionDataStorage dataStorage;

    public ServerLevel(Path worldDir) {
        super(false, new HashMap<>());
        this.dataStorage = new DimensionDataStorage(worldDir.resolve("data"));
    }

    @Override
    public MinecraftServer m_7654_() { return server; }
    public StructureTemplateManager m_215082_() { return structureManager; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
}
