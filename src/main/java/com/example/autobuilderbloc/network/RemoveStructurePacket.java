package com.example.autobuilderbloc.network;

import com.example.autobuilderbloc.CoreSavedData;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet envoyé du CLIENT → SERVEUR
 * Déclenche la suppression d'une structure du SavedData du Core
 * (ne supprime pas les blocs physiques — juste l'entrée dans la liste)
 */
public class RemoveStructurePacket {

    private final BlockPos corePos;
    private final String   structureId;  // ID de la structure à supprimer

    public RemoveStructurePacket(BlockPos corePos, String structureId) {
        this.corePos     = corePos;
        this.structureId = structureId;
    }

    // ── Encodage ─────────────────────────────────────────────────────────────
    public static void encode(RemoveStructurePacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.corePos);
        buf.m_130070_(msg.structureId);
    }

    // ── Décodage ─────────────────────────────────────────────────────────────
    public static RemoveStructurePacket decode(FriendlyByteBuf buf) {
        return new RemoveStructurePacket(
            buf.m_130135_(),
            buf.m_130277_()
        );
    }

    // ── Traitement côté serveur ───────────────────────────────────────────────
    public static void handle(RemoveStructurePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            CoreSavedData data = CoreSavedData.get(player.m_284548_());
            // The position comes from the client: only the Core's owner, within reach, removes.
            if (!player.canReach(msg.corePos, 1.5)
                || !player.m_20149_().equals(data.getCoreOwner(msg.corePos))) return;

            // Trouver la clé réelle dans les structures de ce Core, on cherche par id
            String keyToRemove = null;
            for (String key : data.getStructuresForCore(msg.corePos).keySet()) {
                CompoundTag tag = data.getCore(key);
                if (tag != null && tag.m_128441_("id") && tag.m_128461_("id").equals(msg.structureId)) {
                    keyToRemove = key;
                    break;
                }
            }

            if (keyToRemove == null) {
                player.m_5661_(
                    Component.m_237113_("❌ Structure introuvable !"), true);
                return;
            }

            data.removeStructure(keyToRemove);
            player.m_5661_(
                Component.m_237113_("🗑️ Structure supprimée du Core !"), true);
        });
        ctx.get().setPacketHandled(true);
    }
}
