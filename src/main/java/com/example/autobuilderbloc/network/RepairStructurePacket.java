/*
 * Handles a client request to repair one structure of a Core on the server. handle finds the
 * stored entry with the matching id, collects the blueprint positions whose world block differs,
 * and restores as many as the player's iron ingots pay for at 50 blocks per ingot. countIron and
 * removeIron scan the same inventory list, so the count taken first bounds what removeIron takes.
 * A full repair calls repairStructure and then checkVictory, while a partial one stores the
 * remaining share as damage through updateDamage.
 */
package com.example.autobuilderbloc.network;

import com.example.autobuilderbloc.CoreSavedData;
import com.example.autobuilderbloc.StructureEntry;
import com.example.autobuilderbloc.VictorySystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet envoyé du CLIENT → SERVEUR
 * Quand le joueur clique sur "Réparer" dans le menu Core.
 *
 * Logique fer :
 * - 1 lingot de fer = 50 blocs réparés
 * - Si le joueur a assez de fer → réparation complète
 * - Si pas assez → répare tout ce qui est possible avec le fer qu'il a
 *   et affiche combien de fer il manque
 */
public class RepairStructurePacket {

    /**
     * Both fields are read from the client's buffer in the order encode writes them.
     */
    private final BlockPos corePos;
    private final String   structureId;

    public RepairStructurePacket(BlockPos corePos, String structureId) {
        this.corePos     = corePos;
        this.structureId = structureId;
    }

    // ── Encodage ─────────────────────────────────────────────────────────────
    public static void encode(RepairStructurePacket msg, FriendlyByteBuf buf) {
        // Write order must match decode: position first, then id.
        buf.m_130064_(msg.corePos);
        buf.m_130070_(msg.structureId);
    }

    // ── Décodage ─────────────────────────────────────────────────────────────
    public static RepairStructurePacket decode(FriendlyByteBuf buf) {
        return new RepairStructurePacket(buf.m_130135_(), buf.m_130277_());
    }

    // ── Traitement côté serveur ───────────────────────────────────────────────
    public static void handle(RepairStructurePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued, and setPacketHandled below marks the packet handled whatever the
        // queued task later decides.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A null sender leaves no one to charge iron to, so nothing happens.
            if (player == null) return;

            ServerLevel level = player.m_284548_();
            CoreSavedData data = CoreSavedData.get(level);

            // Récupération des structures du Core
            Map<String, CompoundTag> coreStructures = data.getStructuresForCore(msg.corePos);

            // Cherche la structure cible par son ID
            CompoundTag targetTag = null;
            String targetKey = null;
            // Each tag is parsed only to compare ids, and the first match wins, so duplicate ids
            // under one Core resolve to whichever comes first in the map's iteration.
            for (Map.Entry<String, CompoundTag> entry : coreStructures.entrySet()) {
                StructureEntry se = StructureEntry.fromTag(entry.getValue());
                if (se.getId().equals(msg.structureId)) {
                    targetTag = entry.getValue();
                    targetKey = entry.getKey();
                    break;
                }
            }

            // An unknown id, or a Core with no structures, ends here with no iron taken.
            if (targetTag == null) {
                player.m_5661_(Component.m_237113_("❌ Structure introuvable !"), true);
                return;
            }

            // The tag is parsed again to read the origin, type and blueprint, whose keys are
            // offsets added to the origin.
            StructureEntry entry = StructureEntry.fromTag(targetTag);
            BlockPos origin = entry.getPos();
            Map<BlockPos, BlockState> blueprint = entry.getBlueprintBlocks();

            // ── Collecte des blocs manquants ──────────────────────────────
            List<Map.Entry<BlockPos, BlockState>> missingBlocks = new ArrayList<>();
            for (Map.Entry<BlockPos, BlockState> bpEntry : blueprint.entrySet()) {
                // Null states are skipped, so they never count as missing.
                if (bpEntry.getValue() == null) continue;
                BlockPos worldPos = origin.m_121955_(bpEntry.getKey());
                // The check compares the world block against the blueprint state's m_60734_()
                // rather than against the full state.
                if (!level.m_8055_(worldPos).m_60713_(bpEntry.getValue().m_60734_())) {
                    missingBlocks.add(bpEntry);
                }
            }

            // With nothing to repair, the handler returns before any iron is counted or taken.
            if (missingBlocks.isEmpty()) {
                player.m_5661_(
                    Component.m_237113_("✅ " + entry.getType().toUpperCase() + " est déjà intacte !"), true);
                return;
            }

            // Nombre de blocs réparables par lingot de fer
            final int BLOCS_PAR_LINGOT = 50;

            // ── Vérifie le fer disponible ─────────────────────────────────
            int totalMissing = missingBlocks.size();
            int ironAvailable = countIron(player);

            // With no iron, it stops before any block is placed.
            if (ironAvailable == 0) {
                player.m_5661_(
                    Component.m_237113_("❌ Tu n'as pas de fer ! (1 lingot = " + BLOCS_PAR_LINGOT + " blocs réparés)"), true);
                return;
            }

            // ── Réparation partielle ou complète selon le fer ─────────────
            int blocsReparables = Math.min(totalMissing, ironAvailable * BLOCS_PAR_LINGOT);
            // Ingot cost rounds up. With 120 missing blocks and 5 ingots, min(120, 250) = 120 and
            // ceil(120 / 50) = 3, so a partial last batch still costs a whole ingot. With 2
            // ingots, min(120, 100) = 100 blocks and ceil(2.0) = 2 ingots.
            int lingotsConso = (int) Math.ceil((double) blocsReparables / BLOCS_PAR_LINGOT);

            // Consomme le fer
            removeIron(player, lingotsConso);

            // Remet les blocs
            int repaired = 0;
            // Iron is removed before any block is placed. Blocks are restored in missingBlocks
            // order up to blocsReparables, so a partial repair fixes whichever blocks the
            // blueprint map iterated first.
            for (Map.Entry<BlockPos, BlockState> bpEntry : missingBlocks) {
                if (repaired >= blocsReparables) break;
                BlockPos worldPos = origin.m_121955_(bpEntry.getKey());
                level.m_7731_(worldPos, bpEntry.getValue(), 3);
                repaired++;
            }

            // Met à jour les dégâts dans le SavedData
            if (targetKey != null) {
                // repaired reaches totalMissing only when the iron covered every block.
                // checkVictory runs after repairStructure, so it sees the updated record.
                if (repaired >= totalMissing) {
                    // Réparation complète
                    data.repairStructure(msg.corePos, targetKey);
                    // Vérifie la victoire
                    VictorySystem.checkVictory(level, msg.corePos);
                } else {
                    // Réparation partielle — met à jour le pourcentage
                    int remaining = totalMissing - repaired;
                    // Damage is the remaining blocks as a percentage of the whole blueprint,
                    // rounded up: 70 remaining out of 400 entries gives ceil(17.5) = 18. Null
                    // entries still count in blueprint.size().
                    int newDamage = (int) Math.ceil((double) remaining / blueprint.size() * 100);
                    data.updateDamage(targetKey, newDamage);
                }
            }

            // ── Message au joueur ─────────────────────────────────────────
            if (repaired >= totalMissing) {
                player.m_5661_(
                    Component.m_237113_("✅ " + entry.getType().toUpperCase() +
                        " entièrement réparée ! (" + lingotsConso + " fer utilisé)"), true);
            } else {
                // Ingots still needed also round up: 70 remaining blocks need ceil(1.4) = 2.
                int restant = totalMissing - repaired;
                player.m_5661_(
                    Component.m_237113_("🔧 " + repaired + " blocs réparés | " +
                        restant + " blocs restants (" + (int)Math.ceil(restant / (double)BLOCS_PAR_LINGOT) + " fer nécessaire)"), true);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    // ── Compte le fer dans l'inventaire ──────────────────────────────────────
    private static int countIron(ServerPlayer player) {
        int count = 0;
        // Sums every matching stack in f_35974_ only, the same list removeIron draws from.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(Items.f_42416_)) {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    // ── Retire le fer de l'inventaire ────────────────────────────────────────
    private static void removeIron(ServerPlayer player, int amount) {
        // Takes from slots in index order until amount reaches zero. amount never exceeds the
        // counted total, because lingotsConso is at most ironAvailable.
        for (int i = 0; i < player.m_150109_().f_35974_.size() && amount > 0; i++) {
            ItemStack stack = player.m_150109_().f_35974_.get(i);
            if (stack.m_150930_(Items.f_42416_)) {
                int take = Math.min(amount, stack.m_41613_());
                stack.m_41774_(take);
                amount -= take;
            }
        }
    }
}
