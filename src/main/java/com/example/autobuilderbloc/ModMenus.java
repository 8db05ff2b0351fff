/*
 * Registers the three menu types. IForgeMenuType.create takes each menu's constructor that reads a
 * FriendlyByteBuf, which the client uses when a server opens the screen.
 */
package com.example.autobuilderbloc;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(ForgeRegistries.MENU_TYPES, AutoBuilderBloc.MODID);

    public static final RegistryObject<MenuType<BuilderScreenMenu>> BUILDER_MENU =
        MENUS.register("builder_menu", () -> IForgeMenuType.create(BuilderScreenMenu::new));
    /**
     * This picks CoreScreenMenu's (id, inventory, buffer) constructor; on the server the menu is
     * built with its other constructor.
     */
    public static final RegistryObject<MenuType<CoreScreenMenu>> CORE_MENU =
        MENUS.register("core_menu", () -> IForgeMenuType.create(CoreScreenMenu::new));
    /**
     * GuideBookMenu's buffer constructor ignores the buffer.
     */
    public static final RegistryObject<MenuType<GuideBookMenu>> GUIDE_BOOK_MENU =
        MENUS.register("guide_book_menu", () -> IForgeMenuType.create(GuideBookMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
