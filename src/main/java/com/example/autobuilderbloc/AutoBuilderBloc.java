/*
 * Entry point of the mod. The constructor registers the block, item, creative tab and menu
 * registers on the mod event bus, hooks the common and client setup events, and puts the damage
 * handler and rebuild command classes on the global event bus. Common setup then registers the
 * network channel, and client setup binds each menu type to its screen and adds the structure
 * preview renderer.
 */
package com.example.autobuilderbloc;

import com.example.autobuilderbloc.network.ModNetwork;
import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(AutoBuilderBloc.MODID)
public class AutoBuilderBloc {

    public static final String MODID = "autobuilderbloc";
    private static final Logger LOGGER = LogUtils.getLogger();

    public AutoBuilderBloc() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeTab.register(modEventBus);
        ModMenus.register(modEventBus);

        // setup and clientSetup run later, when their lifecycle events fire, after the registers
        // above have been filled.
        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::clientSetup);

        MinecraftForge.EVENT_BUS.register(StructureDamageHandler.class);
        MinecraftForge.EVENT_BUS.register(RebuildBlueprintCommand.class);

        LOGGER.info("[AutoBuilderBloc] ✅ Mod chargé !");
    }

    private void setup(final FMLCommonSetupEvent event) {
        // enqueueWork runs the network registration on the main thread instead of the parallel
        // setup thread.
        event.enqueueWork(ModNetwork::register);
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // The menu RegistryObjects are read here rather than in the constructor because they only
        // hold values once registration has run.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenus.BUILDER_MENU.get(), BuilderScreen::new);
            MenuScreens.m_96206_(ModMenus.CORE_MENU.get(), CoreScreen::new);
            MenuScreens.m_96206_(ModMenus.GUIDE_BOOK_MENU.get(), GuideBookScreen::new);
        });
        // The preview listener is added only during client setup, so a dedicated server never
        // registers it.
        MinecraftForge.EVENT_BUS.addListener(StructurePreviewHandler::onRenderLevelStage);
    }
}
