// Stand-in for Minecraft 1.20.1 (stubs/): the vanilla blocks that the code and the structure files name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.Property;

public class Blocks {
    public static final Block f_50016_ = reg("air", 0);
    public static final Block f_50454_ = reg("structure_void", 0);
    public static final Block f_50677_ = reg("structure_block", 3600000);

    static {
        reg("stone", 6);
        reg("cobblestone", 6);
        reg("stone_bricks", 6);
        reg("oak_planks", 3);
        reg("glass", 0.3f);
        reg("iron_block", 6);
        reg("bedrock", 3600000);
        reg("oak_log", 2, new Property<>("axis", "y", "x", "z"));
    }

    /** Loading the class registers the entries. */
    public static void bootstrap() {
    }

    /**
     * In this stub, each block gets only a resistance, used as both destroy time and explosion
     * resistance; the game's blocks set many more properties.
     */
    private static Block reg(String name, float resistance, Property<?>... properties) {
        return BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", name),
            new Block(BlockBehaviour.Properties.m_284310_().m_60913_(resistance, resistance), properties));
    }
}
