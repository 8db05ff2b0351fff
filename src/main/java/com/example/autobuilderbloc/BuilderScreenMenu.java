/*
 * Carries one builder's position, structure type, structure name and a list of resource costs,
 * each with a required and an available count, for the builder screen. The server-side constructor
 * takes these values directly and writeToBuffer serialises them. The buffer constructor reads them
 * back in the same order, so the two must change together. canAfford reduces every CostEntry to
 * one yes/no answer that BuilderScreen uses to allow building.
 */
package com.example.autobuilderbloc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/**
 * Menu léger pour les structures.
 * Les coûts sont envoyés au client via le buffer.
 * Les items ne transitent PAS physiquement par ce menu (aucun slot).
 */
public class BuilderScreenMenu extends AbstractContainerMenu {

    /**
     * All four fields are final and set once per menu. The server constructor keeps the list it is
     * given.
     */
    private final BlockPos builderPos;
    private final String   structureType;
    private final String   structureName;
    private final List<CostEntry> costs;

    // ── Entrée de coût (client-safe) ──────────────────────────────────────────

    public static class CostEntry {
        public final String itemId;       // ex: "minecraft:stone"
        public final int    required;     // quantité requise
        public final int    available;    // quantité dans l'inventaire joueur
        public final String displayName;  // nom lisible

        public CostEntry(String itemId, int required, int available, String displayName) {
            this.itemId      = itemId;
            this.required    = required;
            this.available   = available;
            this.displayName = displayName;
        }

        /**
         * Equal counts pass: 64 available against 64 required is satisfied, 63 is not.
         */
        public boolean isSatisfied() { return available >= required; }
    }

    // ── Constructeur client (depuis le buffer) ────────────────────────────────

    public BuilderScreenMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(ModMenus.BUILDER_MENU.get(), id);
        // A null buffer gives a placeholder menu: position BlockPos.f_121853_, type and name
        // "unknown", and no costs, so canAfford is true for it.
        if (buf == null) {
            this.builderPos    = BlockPos.f_121853_;
            this.structureType = "unknown";
            this.structureName = "unknown";
            this.costs         = new ArrayList<>();
            return;
        }
        this.builderPos    = buf.m_130135_();
        this.structureType = buf.m_130277_();
        this.structureName = buf.m_130277_();
        // count sets how many entries follow. Each entry is read as item id, required, available,
        // display name, the same order writeToBuffer uses.
        int count = buf.readInt();
        List<CostEntry> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String itemId   = buf.m_130277_();
            int    required = buf.readInt();
            int    avail    = buf.readInt();
            String name     = buf.m_130277_();
            list.add(new CostEntry(itemId, required, avail, name));
        }
        this.costs = list;
    }

    // ── Constructeur serveur (depuis le bloc) ─────────────────────────────────

    public BuilderScreenMenu(int id, Inventory inv, BlockPos pos,
                              String type, String name, List<CostEntry> costs) {
        super(ModMenus.BUILDER_MENU.get(), id);
        this.builderPos    = pos;
        this.structureType = type;
        this.structureName = name;
        this.costs         = costs;
    }

    // ── Sérialisation ─────────────────────────────────────────────────────────

    public void writeToBuffer(FriendlyByteBuf buf) {
        buf.m_130064_(builderPos);
        buf.m_130070_(structureType);
        buf.m_130070_(structureName);
        // The size is written ahead of the entries so the reading constructor knows how many to
        // read.
        buf.writeInt(costs.size());
        for (CostEntry c : costs) {
            buf.m_130070_(c.itemId);
            buf.writeInt(c.required);
            buf.writeInt(c.available);
            buf.m_130070_(c.displayName);
        }
    }

    public BlockPos      getBuilderPos()    { return builderPos; }
    public String        getStructureType() { return structureType; }
    public String        getStructureName() { return structureName; }
    public List<CostEntry> getCosts()       { return costs; }

    /** Peut-on payer tous les coûts ? */
    public boolean canAfford() {
        // allMatch on an empty list is true, so a structure with no costs is always affordable.
        // The available counts are the ones stored in the entries, and nothing here updates them.
        return costs.stream().allMatch(CostEntry::isSatisfied);
    }

    /**
     * Returns true for any player.
     */
    @Override
    public boolean m_6875_(Player player) { return true; }

    /**
     * Returns ItemStack.f_41583_ for every index, since the menu has no slots.
     */
    @Override
    public ItemStack m_7648_(Player player, int idx) { return ItemStack.f_41583_; }
}
