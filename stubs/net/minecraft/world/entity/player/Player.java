// Stand-in for Minecraft 1.20.1 (stubs/): a player, its place, inventory, held item and messages (printed).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final Level level;
    private final UUID uuid;
    private final Inventory inventory = new Inventory();
    public final List<String> messages = new ArrayList<>();
    public BlockPos position = BlockPos.f_121853_;
    public ItemStack heldItem = ItemStack.f_41583_;
    public AbstractContainerMenu f_36096_;

    protected Player(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
        level.players.add(this);
    }

    public Level m_9236_() { return level; }
    public BlockPos m_20183_() { return position; }
    public UUID m_20148_() { return uuid; }
    public String m_20149_() { return uuid.toString(); }
    public Inventory m_150109_() { return inventory; }
    /**
     * Ignores hand, so both hands hold heldItem; the game gives the off-hand item for OFF_HAND.
     */
    public ItemStack m_21120_(InteractionHand hand) { return heldItem; }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message.getString());
        System.out.println((actionBar ? "[barre d'action] " : "[chat] ") + message.getString());
    }
}
