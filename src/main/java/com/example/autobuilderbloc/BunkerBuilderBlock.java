/*
 * Declares the bunker builder: it reports "bunker" as both name and type, places from its own
 * position through m_7918_(3, 0, 0) and asks for one cost.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BunkerBuilderBlock extends AbstractBuilderBlock {

    public BunkerBuilderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The name picks the .nbt file in RebuildBlueprintCommand; the type is what VictorySystem
     * counts for a Core.
     */
    @Override public String getStructureName() { return "bunker"; }
    @Override public String getStructureType() { return "bunker"; }

    @Override
    public BlockPos getPlacementOffset(BlockPos builderPos) {
        return builderPos.m_7918_(3, 0, 0);
    }

    @Override
    public List<ResourceCost> getResourceCosts() {
        // 32 Items.f_42416_, labelled "Lingots de fer".
        return List.of(new ResourceCost(Items.f_42416_, 32, "Lingots de fer"));
    }
}
