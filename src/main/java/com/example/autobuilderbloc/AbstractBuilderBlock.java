/*
 * Defines the shared behaviour of builder blocks: each subclass supplies a structure name, a type,
 * a placement offset and a list of resource costs. Using the block pairs each cost with the
 * player's current item count and sends those entries two ways: straight into a BuilderScreenMenu,
 * and field by field through the screen-opening buffer. The static helpers load a structure's
 * blocks from an .nbt file, first through the server's resource manager and then from a file path.
 * They parse its palette and blocks lists into a StructureBlueprint keyed by relative position,
 * which BuildStructurePacket uses for its zone check and for registration.
 */
package com.example.autobuilderbloc;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public abstract class AbstractBuilderBlock extends Block {

    /**
     * One item a build consumes and how many of it; displayName is the label used in the builder
     * screen entries and in the missing-resources message sent by BuildStructurePacket.
     */
    public static class ResourceCost {
        public final Item item;
        public final int amount;
        public final String displayName;

        public ResourceCost(Item item, int amount, String displayName) {
            this.item = item;
            this.amount = amount;
            this.displayName = displayName;
        }
    }

    public AbstractBuilderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public abstract String getStructureName();
    public abstract String getStructureType();
    /**
     * Maps the builder's own position to the world position used as the structure origin;
     * BuildStructurePacket places, scans, searches for a core and registers from this position.
     */
    public abstract BlockPos getPlacementOffset(BlockPos builderPos);
    public abstract List<ResourceCost> getResourceCosts();

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                      Player player, InteractionHand hand, BlockHitResult hit) {
        // Return before any other work, so the sound and openScreen below only run when f_46443_
        // is false.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // NetworkHooks.openScreen needs a ServerPlayer, so any other player type gets SUCCESS with
        // no screen opened.
        if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.SUCCESS;

        // Each cost becomes an entry holding required and available counts, e.g. a cost of 64 with
        // 40 held gives CostEntry(id, 64, 40, name).
        List<ResourceCost> costs = getResourceCosts();
        List<BuilderScreenMenu.CostEntry> costEntries = new ArrayList<>();
        for (ResourceCost cost : costs) {
            int available = countResource(player, cost.item);
            // The entry stores the item's registry key as a string rather than the Item, and that
            // string is what gets written to the buffer.
            String itemId = BuiltInRegistries.f_257033_.m_7981_(cost.item).toString();
            costEntries.add(new BuilderScreenMenu.CostEntry(itemId, cost.amount, available, cost.displayName));
        }

        level.m_5594_(null, pos,
            SoundEvents.f_11736_, SoundSource.BLOCKS, 0.5f, 1.2f);

        String structType = getStructureType();
        String structName = getStructureName();
        // The server menu receives costEntries directly while the other side rebuilds them from
        // the buffer, so the write order below (pos, type, name, count, then four fields per
        // entry) must match the reader exactly.
        NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider(
            (id, inv, p) -> new BuilderScreenMenu(id, inv, pos, structType, structName, costEntries),
            net.minecraft.network.chat.Component.m_237113_(structType.toUpperCase() + " Builder")
        ), buf -> {
            buf.m_130064_(pos);
            buf.m_130070_(structType);
            buf.m_130070_(structName);
            // The count goes first so the reader knows how many four-field records follow.
            buf.writeInt(costEntries.size());
            for (BuilderScreenMenu.CostEntry c : costEntries) {
                buf.m_130070_(c.itemId);
                buf.writeInt(c.required);
                buf.writeInt(c.available);
                buf.m_130070_(c.displayName);
            }
        });
        return InteractionResult.SUCCESS;
    }

    /**
     * A resource-manager result that throws or parses to zero blocks is not returned; control
     * falls through to the disk attempt. Returns null when the disk file is missing or reading it
     * fails, and can return an empty blueprint from disk.
     */
    public static StructureBlueprint readBlueprintFromNbt(ServerLevel level, String nbtName) {
        // Essaie 1 : ResourceManager Minecraft
        try {
            // Resolves under the structures folder of the mod namespace, e.g. nbtName "tower"
            // gives autobuilderbloc:structures/tower.nbt.
            ResourceLocation rl = new ResourceLocation("autobuilderbloc",
                "structures/" + nbtName + ".nbt");
            Optional<Resource> resource = level.m_7654_()
                .m_177941_()
                .m_213713_(rl);

            if (resource.isPresent()) {
                try (InputStream is = resource.get().m_215507_()) {
                    CompoundTag nbt = NbtIo.m_128939_(is);
                    StructureBlueprint bp = parseBlueprintFromNbt(nbt);
                    if (!bp.blocks.isEmpty()) {
                        System.out.println("[AutoBuilder] NBT lu via ResourceManager : "
                            + bp.blocks.size() + " blocs");
                        return bp;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("[AutoBuilder] ResourceManager erreur : " + e.getMessage());
        }

        // Essaie 2 : fichier disque
        try {
            java.io.File f = new java.io.File(
                "src/main/resources/data/autobuilderbloc/structures/" + nbtName + ".nbt");
            // A missing file returns null, which the callers in BuildStructurePacket treat the
            // same as an empty blueprint.
            if (!f.exists()) return null;
            CompoundTag nbt;
            try (InputStream in = new java.io.FileInputStream(f)) {
                nbt = NbtIo.m_128939_(in);
            }
            // Unlike the first attempt, an empty parse result from disk is returned as it is.
            StructureBlueprint bp = parseBlueprintFromNbt(nbt);
            System.out.println("[AutoBuilder] NBT lu depuis disque : " + bp.blocks.size() + " blocs");
            return bp;
        } catch (Exception e) {
            System.out.println("[AutoBuilder] Disque erreur : " + e.getMessage());
            return null;
        }
    }

    /**
     * Expects the structure layout of a palette list of compounds with Name and optional
     * Properties, plus a blocks list whose "state" indexes that palette and whose "pos" holds
     * three ints. If either list is absent, the blueprint comes back empty.
     */
    public static StructureBlueprint parseBlueprintFromNbt(CompoundTag nbt) {
        StructureBlueprint bp = new StructureBlueprint();
        if (!nbt.m_128441_("palette") || !nbt.m_128441_("blocks")) return bp;

        // Type 10 requests compound entries; palette order matters because each block entry refers
        // to it by index.
        ListTag palette = nbt.m_128437_("palette", 10);
        List<BlockState> paletteStates = new ArrayList<>();

        for (int i = 0; i < palette.size(); i++) {
            CompoundTag blockTag = palette.m_128728_(i);
            String blockName = blockTag.m_128461_("Name");
            Block block = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(blockName));
            // Unknown names and air both add an air entry instead of being skipped, so the indices
            // of later palette entries stay aligned with the file.
            if (block == null || block == net.minecraft.world.level.block.Blocks.f_50016_) {
                paletteStates.add(net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
                continue;
            }

            // Applique les propriétés du block (rotation, axis, etc.)
            BlockState blockState = block.m_49966_();
            if (blockTag.m_128441_("Properties")) {
                CompoundTag props = blockTag.m_128469_("Properties");
                // Each property is applied on its own; one that throws is swallowed, leaving that
                // property at the block's default value.
                for (String propKey : props.m_128431_()) {
                    try {
                        blockState = applyProperty(blockState, propKey, props.m_128461_(propKey));
                    } catch (Exception ignored) {}
                }
            }
            paletteStates.add(blockState);
        }

        ListTag blocks = nbt.m_128437_("blocks", 10);
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag blockTag = blocks.m_128728_(i);
            int paletteIndex = blockTag.m_128451_("state");
            // Entries whose index is at or past the palette size are dropped.
            if (paletteIndex >= paletteStates.size()) continue;
            BlockState bstate = paletteStates.get(paletteIndex);
            // Air and the two listed block kinds are left out, so the blueprint holds only
            // positions the structure fills.
            if (bstate.m_60795_()
                || bstate.m_60713_(net.minecraft.world.level.block.Blocks.f_50454_)
                || bstate.m_60713_(net.minecraft.world.level.block.Blocks.f_50677_)) continue;
            // Type 3 requests int entries, read as x, y, z relative to the structure origin; a
            // later entry at the same position replaces the earlier one in the map.
            ListTag posList = blockTag.m_128437_("pos", 3);
            bp.blocks.put(new BlockPos(
                posList.m_128763_(0),
                posList.m_128763_(1),
                posList.m_128763_(2)
            ), bstate);
        }
        return bp;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState applyProperty(BlockState state, String key, String value) {
        for (net.minecraft.world.level.block.state.properties.Property<?> prop
                : state.m_61147_()) {
            if (!prop.m_61708_().equals(key)) continue;
            Optional<? extends Comparable<?>> optional = prop.m_6215_(value);
            if (optional.isPresent()) {
                state = (BlockState) state.m_61124_(
                    (net.minecraft.world.level.block.state.properties.Property) prop,
                    (Comparable) optional.get());
            }
            // The search stops at the first name match, whether or not its value parsed.
            break;
        }
        return state;
    }

    /**
     * Adds up the sizes of every matching stack in this inventory list, so split stacks combine,
     * e.g. stacks of 40 and 24 give 64.
     */
    private int countResource(Player player, Item item) {
        int count = 0;
        for (ItemStack stack : player.m_150109_().f_35974_)
            if (stack.m_150930_(item)) count += stack.m_41613_();
        return count;
    }
}
