// Stand-in for Minecraft 1.20.1 (stubs/): a menu constructor with a title.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

public record SimpleMenuProvider(MenuConstructor menuConstructor, Component title) implements MenuProvider {
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        return menuConstructor.m_7208_(id, inv, player);
    }

    @Override
    public Component m_5446_() { return title; }
}
