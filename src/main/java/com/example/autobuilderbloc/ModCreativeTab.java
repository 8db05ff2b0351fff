/*
 * Registers one creative tab that shows the Core item as its icon and lists the mod's placeable
 * items and the guide.
 */
package com.example.autobuilderbloc;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTab {

    public static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.f_279569_, AutoBuilderBloc.MODID);

    /**
     * The icon and the contents are lambdas, so the ModItems entries are read only when the tab is
     * built, after items exist.
     */
    public static final RegistryObject<CreativeModeTab> AUTOBUILDER_TAB = TABS.register("autobuilder_tab",
        () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237113_("AutoBuilderBloc"))
            .m_257737_(() -> new ItemStack(ModItems.BASE_CORE_BLOCK.get()))
            .m_257501_((parameters, output) -> {
                // Seven items are listed in a fixed order: the Core, the five builders in
                // ModBlocks order, then the guide. ORBITAL_GUN is not listed.
                output.m_246326_(ModItems.BASE_CORE_BLOCK.get());
                output.m_246326_(ModItems.BUNKER_BUILDER.get());
                output.m_246326_(ModItems.HANGAR_BUILDER.get());
                output.m_246326_(ModItems.AIRCRAFT_BUILDER.get());
                output.m_246326_(ModItems.RADAR_BUILDER.get());
                output.m_246326_(ModItems.NUCLEAR_BUILDER.get());
                output.m_246326_(ModItems.GUIDE_BOOK.get());
            })
            .m_257652_());

    public static void register(IEventBus eventBus) {
        // Attaches the tab register to the bus; without it AUTOBUILDER_TAB stays unfilled.
        TABS.register(eventBus);
    }
}
