/*
 * Registers the items: a BlockItem for each of the six blocks, the guide book, and the plain
 * Orbital Gun item that VictorySystem hands out.
 */
package com.example.autobuilderbloc;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, AutoBuilderBloc.MODID);

    /**
     * Each item uses the same name as its block, so the block and its item share an id.
     */
    public static final RegistryObject<Item> BASE_CORE_BLOCK = blockItem("base_core_block", ModBlocks.BASE_CORE_BLOCK);
    public static final RegistryObject<Item> BUNKER_BUILDER = blockItem("bunker_builder", ModBlocks.BUNKER_BUILDER);
    public static final RegistryObject<Item> HANGAR_BUILDER = blockItem("hangar_builder", ModBlocks.HANGAR_BUILDER);
    public static final RegistryObject<Item> AIRCRAFT_BUILDER = blockItem("aircraft_builder", ModBlocks.AIRCRAFT_BUILDER);
    public static final RegistryObject<Item> RADAR_BUILDER = blockItem("radar_builder", ModBlocks.RADAR_BUILDER);
    public static final RegistryObject<Item> NUCLEAR_BUILDER = blockItem("nuclear_builder", ModBlocks.NUCLEAR_BUILDER);

    /**
     * GuideBookItem opens GuideBookMenu on use.
     */
    public static final RegistryObject<Item> GUIDE_BOOK = ITEMS.register("guide_book",
        () -> new GuideBookItem(new Item.Properties()));

    // Récompense de la victoire
    public static final RegistryObject<Item> ORBITAL_GUN = ITEMS.register("orbital_gun",
        () -> new Item(new Item.Properties()));

    /**
     * The supplier calls block.get() only when the item is created, so the block register must
     * already be filled by then. Each item gets its own default Item.Properties.
     */
    private static RegistryObject<Item> blockItem(String name, RegistryObject<Block> block) {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    public static void register(IEventBus eventBus) {
        // Must be registered on the same bus as ModBlocks, or the block suppliers above find
        // nothing.
        ITEMS.register(eventBus);
    }
}
