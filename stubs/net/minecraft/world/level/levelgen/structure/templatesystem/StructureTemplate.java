// Stand-in for Minecraft 1.20.1 (stubs/): a structure read from its palette and blocks, placed into a level.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private final List<StructureBlockInfo> blocks = new ArrayList<>();
    /** Public as the mod's META-INF/accesstransformer.cfg makes it; one palette here. */
    public final List<Palette> f_74482_ = List.of(new Palette(blocks));

    public record StructureBlockInfo(BlockPos f_74675_, BlockState f_74676_, CompoundTag f_74677_) {}

    public record Palette(List<StructureBlockInfo> m_74652_) {}

    public void m_248006_(CompoundTag tag) {
        List<BlockState> palette = new ArrayList<>();
        ListTag paletteTag = tag.m_128437_("palette", 10);
        for (int i = 0; i < paletteTag.size(); i++) palette.add(NbtUtils.readBlockState(paletteTag.m_128728_(i)));
        ListTag blocksTag = tag.m_128437_("blocks", 10);
        for (int i = 0; i < blocksTag.size(); i++) {
            CompoundTag b = blocksTag.m_128728_(i);
            ListTag pos = b.m_128437_("pos", 3);
            blocks.add(new StructureBlockInfo(new BlockPos(pos.m_128763_(0), pos.m_128763_(1), pos.m_128763_(2)),
                palette.get(b.m_128451_("state")), b.m_128441_("nbt") ? b.m_128469_("nbt") : null));
        }
    }

    /**
     * In this stub, the settings, pivot and random are ignored and block NBT is not applied; the
     * game rotates, mirrors and processes blocks by the settings and loads block entity data.
     */
    public boolean m_230328_(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
                             RandomSource random, int flags) {
        for (StructureBlockInfo info : blocks) level.m_7731_(pos.m_121955_(info.f_74675_()), info.f_74676_(), flags);
        return !blocks.isEmpty();
    }
}
