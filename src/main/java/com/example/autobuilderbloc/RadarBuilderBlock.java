/*
 * Declares the radar builder: it reports "radar" as both name and type, places from its own
 * position through m_7918_(3, 0, 0) and asks for one cost.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RadarBuilderBlock extends AbstractBuilderBlock {

    public RadarBuilderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The name picks the .nbt file in RebuildBlueprintCommand; the type is what VictorySystem
     * counts.
     */
    @Override public String getStructureName() { return "radar"; }
    @Override public String getStructureType() { return "radar"; }

    @Override
    public BlockPos getPlacementOffset(BlockPos builderPos) {
        return builderPos.m_7918_(3, 0, 0);
    }

    @Override
    public List<ResourceCost> getResourceCosts() {
        // 24 Items.f_42416_, the lowest of the five builders' costs.
        return List.of(new ResourceCost(Items.f_42416_, 24, "Lingots de fer"));
    }
}
