/*
 * Registers the Core block and the five builder blocks in one DeferredRegister, which register
 * attaches to the event bus. builders hands the registered builders to VictorySystem and
 * RebuildBlueprintCommand, so adding a builder here adds a structure type that a Core needs before
 * it can win.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
        DeferredRegister.create(ForgeRegistries.BLOCKS, AutoBuilderBloc.MODID);

    // Même résistance aux explosions que la bedrock : le Core reste debout.
    public static final RegistryObject<Block> BASE_CORE_BLOCK = BLOCKS.register("base_core_block",
        () -> new BaseCoreBlock(BlockBehaviour.Properties.m_284310_().m_60913_(5.0f, 3600000.0f)));

    /**
     * Every builder is created with builderProperties, and the suppliers run only when the
     * register fires on the bus.
     */
    public static final RegistryObject<Block> BUNKER_BUILDER = BLOCKS.register("bunker_builder",
        () -> new BunkerBuilderBlock(builderProperties()));
    public static final RegistryObject<Block> HANGAR_BUILDER = BLOCKS.register("hangar_builder",
        () -> new HangarBuilderBlock(builderProperties()));
    public static final RegistryObject<Block> AIRCRAFT_BUILDER = BLOCKS.register("aircraft_builder",
        () -> new AircraftBuilderBlock(builderProperties()));
    public static final RegistryObject<Block> RADAR_BUILDER = BLOCKS.register("radar_builder",
        () -> new RadarBuilderBlock(builderProperties()));
    public static final RegistryObject<Block> NUCLEAR_BUILDER = BLOCKS.register("nuclear_builder",
        () -> new NuclearBuilderBlock(builderProperties()));

    private static BlockBehaviour.Properties builderProperties() {
        // Each call builds a new Properties, so the builders share these values but not an
        // instance; the values are lower than the Core's 5.0f and 3600000.0f.
        return BlockBehaviour.Properties.m_284310_().m_60913_(2.0f, 6.0f);
    }

    /** Les cinq blocs constructeurs, dans l'ordre du guide. */
    public static List<AbstractBuilderBlock> builders() {
        // Calls get on every entry, so this may only run after the blocks are registered. The
        // instanceof filter drops the Core, which leaves the five builders.
        return BLOCKS.getEntries().stream().map(RegistryObject::get)
            .filter(b -> b instanceof AbstractBuilderBlock).map(b -> (AbstractBuilderBlock) b).toList();
    }

    public static void register(IEventBus eventBus) {
        // Must be called with the mod event bus during setup, or no RegistryObject here is ever
        // filled.
        BLOCKS.register(eventBus);
    }
}
