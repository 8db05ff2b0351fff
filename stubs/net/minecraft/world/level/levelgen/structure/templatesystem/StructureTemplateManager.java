// Stand-in for Minecraft 1.20.1 (stubs/): structures from data/<namespace>/structures/<path>.nbt on the classpath.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> structures = new HashMap<>();

    /** A missing file gives an empty template, as in the game. */
    public StructureTemplate m_230359_(ResourceLocation id) {
        // Only the classpath is searched in this stub; the game also reads data packs and its
        // generated structures folder.
        return structures.computeIfAbsent(id, key -> {
            StructureTemplate template = new StructureTemplate();
            try (InputStream in = StructureTemplateManager.class.getClassLoader()
                    .getResourceAsStream("data/" + key.namespace() + "/structures/" + key.path() + ".nbt")) {
                if (in != null) template.m_248006_(NbtIo.m_128939_(in));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return template;
        });
    }
}
