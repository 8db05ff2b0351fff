/*
 * Client-to-server request to build the structure of the builder block at a given position. On the
 * server thread the handler checks, in order: a sender within reach, a builder block at the
 * position, enough of every cost item, a loadable template, no core block inside the structure's
 * bounding box, and a core within 64 blocks. Only then does it remove the items, place the
 * template at the builder's placement offset, register the structure with that core, and remove
 * the builder block. Failed checks after the reach test send the player a message and stop before
 * any later step.
 */
package com.example.autobuilderbloc;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.network.NetworkEvent;

public class BuildStructurePacket {

    private final BlockPos builderPos;

    public BuildStructurePacket(BlockPos builderPos) {
        this.builderPos = builderPos;
    }

    public static void encode(BuildStructurePacket msg, FriendlyByteBuf buf) {
        // Only the builder position is sent; the structure, costs and offset are looked up again
        // on the server from the block found there.
        buf.m_130064_(msg.builderPos);
    }

    public static BuildStructurePacket decode(FriendlyByteBuf buf) {
        return new BuildStructurePacket(buf.m_130135_());
    }

    public static void handle(BuildStructurePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Queued onto the server thread because it reads and changes the level and the player's
        // inventory.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            ServerLevel level = player.m_284548_();
            BlockPos pos = msg.builderPos;
            // Requests for a builder the player cannot reach, with 1.5 of slack, are dropped
            // without any message.
            if (!player.canReach(pos, 1.5)) return;

            BlockState state = level.m_8055_(pos);
            Block block = state.m_60734_();
            if (!(block instanceof AbstractBuilderBlock builder)) {
                player.m_5661_(Component.m_237113_("❌ Bloc constructeur introuvable à cette position !"), true);
                return;
            }

            // Vérification ressources
            List<AbstractBuilderBlock.ResourceCost> costs = builder.getResourceCosts();
            // Every shortfall is collected instead of stopping at the first, e.g. "Stone (40/64),
            // Planks (0/16)".
            List<String> missing = new ArrayList<>();
            for (AbstractBuilderBlock.ResourceCost cost : costs) {
                int has = countItem(player, cost.item);
                if (has < cost.amount)
                    missing.add(cost.displayName + " (" + has + "/" + cost.amount + ")");
            }
            if (!missing.isEmpty()) {
                player.m_5661_(Component.m_237113_("❌ Ressources insuffisantes : "
                    + String.join(", ", missing)), true);
                return;
            }

            // Charge le .nbt
            StructureTemplate template;
            try {
                // Any exception while loading aborts the build; the template is needed both for
                // placement and as the fallback source of block positions.
                template = level.m_215082_().m_230359_(
                    new ResourceLocation("autobuilderbloc", builder.getStructureName()));
            } catch (Exception e) {
                player.m_5661_(Component.m_237113_(
                    "❌ Fichier .nbt introuvable : " + builder.getStructureName()), true);
                return;
            }

            BlockPos finalPos = builder.getPlacementOffset(pos);

            // Lit directement le NBT pour récupérer tous les blocs
            StructureBlueprint bpCheck = AbstractBuilderBlock.readBlueprintFromNbt(level, builder.getStructureName());
            // An unreadable or empty NBT blueprint falls back to the template's block list, so the
            // zone check uses whichever source has blocks.
            if (bpCheck == null || bpCheck.blocks.isEmpty()) {
                bpCheck = BaseCoreBlock.buildBlueprint(template, finalPos);
            }

            // Vérifie qu'aucun Core Block ne sera écrasé (scan par coordonnées raw)
            // On utilise le blueprint pour connaître toutes les positions utilisées
            int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
            for (BlockPos relPos : bpCheck.blocks.keySet()) {
                if (relPos.m_123341_() < minX) minX = relPos.m_123341_();
                if (relPos.m_123342_() < minY) minY = relPos.m_123342_();
                if (relPos.m_123343_() < minZ) minZ = relPos.m_123343_();
                if (relPos.m_123341_() > maxX) maxX = relPos.m_123341_();
                if (relPos.m_123342_() > maxY) maxY = relPos.m_123342_();
                if (relPos.m_123343_() > maxZ) maxZ = relPos.m_123343_();
            }
            boolean coreInZone = false;
            // Every position in the box is checked, including gaps the structure itself leaves
            // alone; the labelled break exits all three loops at the first core found.
            outer:
            for (int x = finalPos.m_123341_() + minX; x <= finalPos.m_123341_() + maxX; x++)
                for (int y = finalPos.m_123342_() + minY; y <= finalPos.m_123342_() + maxY; y++)
                    for (int z = finalPos.m_123343_() + minZ; z <= finalPos.m_123343_() + maxZ; z++)
                        if (level.m_8055_(new BlockPos(x, y, z))
                                .m_60713_(ModBlocks.BASE_CORE_BLOCK.get())) {
                            coreInZone = true;
                            break outer;
                        }
            if (coreInZone) {
                player.m_5661_(Component.m_237113_(
                    "❌ Construction annulée : la structure écraserait un Core Block !"), true);
                return;
            }

            // Vérifie qu'un Core existe dans un rayon de 64 blocs
            BlockPos core = BaseCoreBlock.getNearestCore(level, finalPos);
            if (core == null) {
                player.m_5661_(Component.m_237113_(
                    "❌ Aucun Core dans un rayon de 64 blocs !"), true);
                return;
            }

            // Consomme les ressources
            for (AbstractBuilderBlock.ResourceCost cost : costs)
                removeItem(player, cost.item, cost.amount);

            // Place les blocs via placeInWorld
            try {
                template.m_230328_(level, finalPos, finalPos,
                    new StructurePlaceSettings(), level.f_46441_, 2);
            } catch (Exception e) {
                player.m_5661_(Component.m_237113_("❌ Erreur lors du placement !"), true);
                return;
            }

            // Relit le blueprint pour l'enregistrement
            StructureBlueprint bp = AbstractBuilderBlock.readBlueprintFromNbt(level, builder.getStructureName());
            if (bp == null || bp.blocks.isEmpty()) {
                bp = BaseCoreBlock.buildBlueprint(template, finalPos);
            }

            // Uses the core found before placement, with the builder's structure type as the entry
            // type.
            BaseCoreBlock.registerStructure(level, builder.getStructureType(), finalPos, bp, core);
            // The builder block is removed only after the structure has been placed and recorded.
            level.m_7471_(pos, false);

            level.m_5594_(null, finalPos, SoundEvents.f_11668_, SoundSource.BLOCKS, 0.6f, 0.8f);
            player.m_5661_(Component.m_237113_("✅ " + builder.getStructureType().toUpperCase()
                + " construit !"), true);
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Sums stacks the same way as the block's countResource, so the screen's available counts and
     * this check agree.
     */
    private static int countItem(ServerPlayer player, Item item) {
        int count = 0;
        for (ItemStack stack : player.m_150109_().f_35974_)
            if (stack.m_150930_(item)) count += stack.m_41613_();
        return count;
    }

    /**
     * Takes from matching stacks in slot order until amount reaches zero; e.g. needing 64 from
     * stacks of 40 and 30 takes 40, then 24, leaving 6 in the second stack.
     */
    private static void removeItem(ServerPlayer player, Item item, int amount) {
        for (int i = 0; i < player.m_150109_().f_35974_.size() && amount > 0; i++) {
            ItemStack stack = player.m_150109_().f_35974_.get(i);
            if (stack.m_150930_(item)) {
                int take = Math.min(amount, stack.m_41613_());
                stack.m_41774_(take);
                amount -= take;
            }
        }
    }
}
