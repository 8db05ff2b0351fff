// Stand-in for Minecraft 1.20.1 (stubs/): registry keys, here the registries themselves.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;

public class Registries {
    public static final Registry<CreativeModeTab> f_279569_ = BuiltInRegistries.f_279662_;
}
