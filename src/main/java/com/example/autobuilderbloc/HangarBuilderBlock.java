/*
 * Declares the hangar builder: it reports "hangar" as both name and type, places from its own
 * position through m_7918_(3, 0, 0) and asks for one cost.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class HangarBuilderBlock extends AbstractBuilderBlock {

    public HangarBuilderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The name picks the .nbt file in RebuildBlueprintCommand; the type is what VictorySystem
     * counts.
     */
    @Override public String getStructureName() { return "hangar"; }
    @Override public String getStructureType() { return "hangar"; }

    @Override
    public BlockPos getPlacementOffset(BlockPos builderPos) {
        return builderPos.m_7918_(3, 0, 0);
    }

    @Override
    public List<ResourceCost> getResourceCosts() {
        // 48 Items.f_42416_, labelled "Lingots de fer".
        return List.of(new ResourceCost(Items.f_42416_, 48, "Lingots de fer"));
    }
}
