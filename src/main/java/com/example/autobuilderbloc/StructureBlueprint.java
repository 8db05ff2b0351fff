package com.example.autobuilderbloc;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Blocs d'une structure, par position relative à l'origine du template.
 */
public class StructureBlueprint {
    public final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
}
