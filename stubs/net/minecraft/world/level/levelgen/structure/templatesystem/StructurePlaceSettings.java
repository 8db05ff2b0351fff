// Stand-in for Minecraft 1.20.1 (stubs/): place settings (the defaults only).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import net.minecraft.core.BlockPos;

public class StructurePlaceSettings {
    /** The stand-in's templates hold one palette. */
    public StructureTemplate.Palette m_74387_(List<StructureTemplate.Palette> palettes, BlockPos pos) {
        return palettes.get(0);
    }
}
