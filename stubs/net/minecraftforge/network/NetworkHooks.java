// Stand-in for Forge 47 (stubs/): opens a menu on the server, then the client's menu from the buffer and its screen.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int windowId;

    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        openScreen(player, provider, buf -> { });
    }

    /**
     * In this stub, the client menu and screen are made in the same process; Forge closes any open
     * menu and sends a packet instead.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        player.f_36096_ = provider.m_7208_(++windowId, player.m_150109_(), player);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraDataWriter.accept(buf);
        Inventory clientInventory = Minecraft.m_91087_().f_91074_.m_150109_();
        AbstractContainerMenu clientMenu = player.f_36096_.m_6772_().create(windowId, clientInventory, buf);
        MenuScreens.open(clientMenu, clientInventory, provider.m_5446_());
    }
}
