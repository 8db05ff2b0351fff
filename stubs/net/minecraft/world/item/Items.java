// Stand-in for Minecraft 1.20.1 (stubs/): the vanilla items that the code names.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_42416_ = BuiltInRegistries.f_257033_.register(
        new ResourceLocation("minecraft", "iron_ingot"), new Item(new Item.Properties()));

    /** Loading the class registers the entries. */
    public static void bootstrap() {
    }
}
