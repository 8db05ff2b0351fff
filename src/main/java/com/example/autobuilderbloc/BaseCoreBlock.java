/*
 * Core block that anchors a base: structures built nearby are recorded against the nearest core in
 * CoreSavedData. Using the core opens a control panel listing those structures with their damage
 * percent. Its static helpers find the nearest core within a 64-block cube, turn a
 * StructureTemplate into a StructureBlueprint, and save a built structure before asking
 * VictorySystem to check the core. The two Explosion overrides do nothing and return false
 * respectively.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class BaseCoreBlock extends Block {

    public BaseCoreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7592_(Level level, BlockPos pos, Explosion explosion) {
        // Ignorée
    }

    @Override
    public boolean m_6903_(Explosion explosion) {
        return false;
    }

    /**
     * Checks every position in the cube from -64 to +64 on each axis, 129^3 or about 2.1 million
     * state lookups, and keeps the core with the smallest m_123331_ value; on a tie the first one
     * found is kept. Returns null when no core is in the cube.
     */
    public static BlockPos getNearestCore(ServerLevel level, BlockPos from) {
        int range = 64;
        BlockPos best = null;
        double bestDistSq = Double.MAX_VALUE;
        for (BlockPos p : BlockPos.m_121940_(
                from.m_7918_(-range, -range, -range),
                from.m_7918_(range, range, range))) {
            if (level.m_8055_(p).m_60713_(ModBlocks.BASE_CORE_BLOCK.get())) {
                double d = p.m_123331_(from);
                if (d < bestDistSq) { bestDistSq = d; best = p.m_7949_(); }
            }
        }
        return best;
    }

    /**
     * Lit les blocs du template directement, sans passer par placeInWorld.
     * Retourne le BlockState de chaque position relative.
     */
    public static StructureBlueprint buildBlueprint(StructureTemplate template,
                                                      BlockPos origin) {
        StructureBlueprint bp = new StructureBlueprint();

        StructurePlaceSettings settings = new StructurePlaceSettings();
        // Takes the block list of the template's first palette under default place settings with a
        // zero reference position, so the keys are positions relative to the template origin.
        List<StructureTemplate.StructureBlockInfo> blocks =
            settings.m_74387_(template.f_74482_, BlockPos.f_121853_).m_74652_();

        for (StructureTemplate.StructureBlockInfo info : blocks) {
            BlockState state = info.f_74676_();
            // Applies the same exclusions as the NBT parser (null, air and the two listed block
            // kinds), so blueprints from either source hold comparable position sets.
            if (state == null || state.m_60795_() ||
                state.m_60713_(net.minecraft.world.level.block.Blocks.f_50454_) ||
                state.m_60713_(net.minecraft.world.level.block.Blocks.f_50677_)) continue;
            bp.blocks.put(info.f_74675_().m_7949_(), state);
        }

        return bp;
    }

    /**
     * Stores one entry per core and position pair, keyed by the m_121878_ values of both joined
     * with an underscore, so building again at the same spot for the same core overwrites the
     * earlier entry.
     */
    public static void registerStructure(ServerLevel level, String type,
                                          BlockPos pos, StructureBlueprint bp,
                                          BlockPos corePos) {
        CoreSavedData data = CoreSavedData.get(level);
        StructureEntry entry = new StructureEntry(type, pos, corePos, bp.blocks.size(), bp);
        String key = corePos.m_121878_() + "_" + pos.m_121878_();
        data.saveCore(key, entry.toTag());
        // The victory check runs after saving, so it sees the structure just added.
        VictorySystem.checkVictory(level, corePos);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                      Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.SUCCESS;

        ServerLevel serverLevel = (ServerLevel) level;
        CoreSavedData data = CoreSavedData.get(serverLevel);

        // The first player to open an unowned core becomes its owner; later openers leave the
        // owner unchanged.
        if (data.getCoreOwner(pos) == null) data.setCoreOwner(pos, serverPlayer.m_20149_());

        // Saved tags are converted to entries once, so the server menu and the buffer describe the
        // same snapshot.
        List<StructureEntry> structures = data.getStructuresForCore(pos)
            .values().stream().map(StructureEntry::fromTag).toList();

        serverLevel.m_5594_(null, pos, SoundEvents.f_11736_, SoundSource.BLOCKS, 0.5f, 1.2f);

        NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider(
            (id, inv, p) -> new CoreScreenMenu(id, inv, pos, structures),
            Component.m_237113_("Core Control Panel")
        ), buf -> {
            // Buffer order is position, count, then type, id and damage percent for each
            // structure; the reader must follow the same order.
            buf.m_130064_(pos);
            buf.writeInt(structures.size());
            for (StructureEntry entry : structures) {
                buf.m_130070_(entry.getType());
                buf.m_130070_(entry.getId());
                buf.writeInt(entry.getDamagePercent());
            }
        });
        return InteractionResult.SUCCESS;
    }
}
