// Stand-in for Minecraft 1.20.1 (stubs/): block states to and from {Name, Properties}.
package net.minecraft.nbt;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class NbtUtils {

    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()).toString());
        if (!state.m_61147_().isEmpty()) {
            CompoundTag props = new CompoundTag();
            for (Property<?> p : state.m_61147_()) props.m_128359_(p.m_61708_(), state.m_61143_(p).toString());
            tag.m_128365_("Properties", props);
        }
        return tag;
    }

    /** An unknown name gives air, as in the game. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static BlockState readBlockState(CompoundTag tag) {
        // Looks the name up in the global block registry; the game's version takes the block
        // lookup as an argument.
        Block block = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(tag.m_128461_("Name")));
        if (block == null) return Blocks.f_50016_.m_49966_();
        BlockState state = block.m_49966_();
        CompoundTag props = tag.m_128469_("Properties");
        for (Property p : state.m_61147_()) {
            var value = p.m_6215_(props.m_128461_(p.m_61708_()));
            if (value.isPresent()) state = state.m_61124_(p, (Comparable) value.get());
        }
        return state;
    }
}
