package com.example.autobuilderbloc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Menu du Core : la liste de ses structures, envoyée au client via le buffer (aucun slot).
 */
public class CoreScreenMenu extends AbstractContainerMenu {

    private final BlockPos corePos;
    private final List<StructureEntry> structures;

    // ── Constructeur client (depuis le buffer) ────────────────────────────────
    public CoreScreenMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(ModMenus.CORE_MENU.get(), id);
        // Same order as BaseCoreBlock.m_6227_ writes: pos, count, then type, id and damage.
        this.corePos = buf.m_130135_();
        int count = buf.readInt();
        List<StructureEntry> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String type = buf.m_130277_();
            String structureId = buf.m_130277_();
            list.add(new StructureEntry(type, structureId, buf.readInt()));
        }
        this.structures = list;
    }

    // ── Constructeur serveur (depuis le bloc) ─────────────────────────────────
    public CoreScreenMenu(int id, Inventory inv, BlockPos corePos, List<StructureEntry> structures) {
        super(ModMenus.CORE_MENU.get(), id);
        this.corePos = corePos;
        this.structures = structures;
    }

    public BlockPos getPos() { return corePos; }
    public List<StructureEntry> getStructures() { return structures; }

    @Override
    public boolean m_6875_(Player player) { return true; }

    @Override
    public ItemStack m_7648_(Player player, int idx) { return ItemStack.f_41583_; }
}
