// Stand-in for Minecraft 1.20.1 (stubs/): a block, its states and its hooks.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class Block extends BlockBehaviour {
    private final BlockState defaultState;

    /**
     * In this stub, state properties are passed to the constructor and the default state takes
     * each one's first value; in the game, blocks define them in createBlockStateDefinition and
     * registerDefaultState.
     */
    public Block(BlockBehaviour.Properties properties, Property<?>... stateProperties) {
        super(properties);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : stateProperties) values.put(p, p.m_6908_().get(0));
        this.defaultState = new BlockState(this, values);
    }

    public BlockState m_49966_() { return defaultState; }
    public float m_7325_() { return explosionResistance; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_7592_(Level level, BlockPos pos, Explosion explosion) {
    }

    public boolean m_6903_(Explosion explosion) { return true; }
}
