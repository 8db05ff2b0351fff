/*
 * Item that opens the guide menu when a player uses it.
 */
package com.example.autobuilderbloc;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * Clic droit → ouvre le guide.
 */
public class GuideBookItem extends Item {

    public GuideBookItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The menu is opened only when the player is a ServerPlayer and level.f_46443_ is false;
        // NetworkHooks then has the client build GuideBookMenu through its buffer constructor.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider(
                (id, inv, p) -> new GuideBookMenu(id, inv), Component.m_237113_("Guide AutoBuilder")));
        }
        // Hands back the held stack, passing level.f_46443_ as the flag, so the result differs
        // between the two sides.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
