package com.example.autobuilderbloc;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Met à jour les dégâts des structures quand un joueur casse un bloc ou qu'une explosion en détruit.
 */
public class StructureDamageHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel() instanceof ServerLevel level) updateDamage(level, List.of(event.getPos()));
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        if (event.getLevel() instanceof ServerLevel level) updateDamage(level, event.getAffectedBlocks());
    }

    /**
     * Both events fire before the blocks go, so the destroyed positions count as missing. The percent
     * is worked out as RepairStructurePacket works it out.
     */
    private static void updateDamage(ServerLevel level, List<BlockPos> destroyed) {
        CoreSavedData data = CoreSavedData.get(level);
        for (String key : data.getAllKeys()) {
            StructureEntry entry = StructureEntry.fromTag(data.getCore(key));
            BlockPos origin = entry.getPos();
            Map<BlockPos, BlockState> blueprint = entry.getBlueprintBlocks();
            if (destroyed.stream().noneMatch(p -> blueprint.containsKey(p.m_121996_(origin)))) continue;

            int missing = 0;
            for (Map.Entry<BlockPos, BlockState> bpEntry : blueprint.entrySet()) {
                BlockPos worldPos = origin.m_121955_(bpEntry.getKey());
                if (destroyed.contains(worldPos)
                        || !level.m_8055_(worldPos).m_60713_(bpEntry.getValue().m_60734_())) missing++;
            }
            data.updateDamage(key, (int) Math.ceil((double) missing / blueprint.size() * 100));
        }
    }
}
