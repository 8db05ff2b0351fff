// Stand-in for Minecraft 1.20.1 (stubs/): the game's registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = new Registry<>();
    public static final Registry<Item> f_257033_ = new Registry<>();
    public static final Registry<MenuType<?>> f_256818_ = new Registry<>();
    public static final Registry<CreativeModeTab> f_279662_ = new Registry<>();

    static {
        // The vanilla entries are there before anyone looks them up.
        Blocks.bootstrap();
        Items.bootstrap();
    }
}
