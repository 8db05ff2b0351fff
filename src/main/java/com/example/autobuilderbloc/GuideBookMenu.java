/*
 * A menu with no slots, which lets the guide be opened through ModMenus.GUIDE_BOOK_MENU.
 */
package com.example.autobuilderbloc;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Menu du guide : aucun slot, le contenu est dans GuideBookScreen.
 */
public class GuideBookMenu extends AbstractContainerMenu {

    // ── Constructeur client (depuis le buffer) ────────────────────────────────
    public GuideBookMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // GuideBookItem writes no extra data when it opens the screen, so the buffer is not read
        // and the server constructor is reused.
        this(id, inv);
    }

    // ── Constructeur serveur ──────────────────────────────────────────────────
    public GuideBookMenu(int id, Inventory inv) {
        // The type must match the one registered in ModMenus, which is resolved through get when
        // the menu is created.
        super(ModMenus.GUIDE_BOOK_MENU.get(), id);
    }

    @Override
    public boolean m_6875_(Player player) { return true; }

    @Override
    public ItemStack m_7648_(Player player, int idx) { return ItemStack.f_41583_; }
}
