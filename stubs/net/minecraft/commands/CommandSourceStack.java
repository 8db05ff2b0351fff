// Stand-in for Minecraft 1.20.1 (stubs/): a command run by a player.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    public ServerLevel m_81372_() { return player.m_284548_(); }

    /**
     * Ignores broadcastToOps; the game may also tell operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        player.m_5661_(message.get(), false);
    }
}
