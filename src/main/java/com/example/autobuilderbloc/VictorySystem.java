package com.example.autobuilderbloc;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Victoire : un Core qui tient une structure de chaque type, toutes à 0 % de dégâts, donne l'Orbital
 * Gun à son propriétaire, une seule fois.
 */
public class VictorySystem {

    public static void checkVictory(ServerLevel level, BlockPos corePos) {
        CoreSavedData data = CoreSavedData.get(level);
        if (data.isCoreWon(corePos)) return;

        List<StructureEntry> structures = data.getStructuresForCore(corePos)
            .values().stream().map(StructureEntry::fromTag).toList();
        List<String> types = structures.stream().map(StructureEntry::getType).toList();
        for (AbstractBuilderBlock builder : ModBlocks.builders())
            if (!types.contains(builder.getStructureType())) return;
        if (structures.stream().anyMatch(s -> s.getDamagePercent() > 0)) return;

        // The owner must be online to receive the gun; otherwise the next check gives it.
        String owner = data.getCoreOwner(corePos);
        Player player = owner == null ? null : level.m_46003_(UUID.fromString(owner));
        if (player == null) return;

        player.m_150109_().m_36054_(new ItemStack(ModItems.ORBITAL_GUN.get()));
        player.m_5661_(Component.m_237113_("🏆 Victoire ! Toutes tes structures sont intactes : tu reçois l'Orbital Gun !"), false);
        data.setCoreWon(corePos);
    }
}
