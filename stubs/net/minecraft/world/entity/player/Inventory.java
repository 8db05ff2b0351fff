// Stand-in for Minecraft 1.20.1 (stubs/): a player's 36 main slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    /** Fills stacks of the same item up to 64, then empty slots; true when all of it fitted. */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack slot = f_35974_.get(i);
                if (pass == 0 ? !slot.m_150930_(stack.m_41720_()) : !slot.m_41619_()) continue;
                if (pass == 1) f_35974_.set(i, slot = new ItemStack(stack.m_41720_(), 0));
                int moved = Math.min(stack.m_41613_(), 64 - slot.m_41613_());
                slot.m_41769_(moved);
                stack.m_41774_(moved);
            }
        return stack.m_41619_();
    }
}
