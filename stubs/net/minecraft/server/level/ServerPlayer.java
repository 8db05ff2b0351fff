// Stand-in for Minecraft 1.20.1 (stubs/): the server's player, with Forge's reach check.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /** Survival reach (4.5) plus padding, from the eyes to the block's centre. */
    public boolean canReach(BlockPos pos, double padding) {
        double dx = pos.x() - position.x(), dy = pos.y() + 0.5 - (position.y() + 1.62), dz = pos.z() - position.z();
        double reach = 4.5 + padding;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
}
