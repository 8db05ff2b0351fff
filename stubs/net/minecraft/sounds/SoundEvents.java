// Stand-in for Minecraft 1.20.1 (stubs/): the sounds that the code plays.
package net.minecraft.sounds;

import java.util.function.Supplier;

public class SoundEvents {
    /**
     * Each sound is named by its field, not by a resource location as in Minecraft.
     */
    public static final SoundEvent f_11736_ = new SoundEvent("f_11736_");
    public static final SoundEvent f_11668_ = new SoundEvent("f_11668_");
    public static final SoundEvent f_11671_ = new SoundEvent("f_11671_");
    public static final SoundEvent f_12018_ = new SoundEvent("f_12018_");
    public static final SoundEvent f_11713_ = new SoundEvent("f_11713_");
    public static final Supplier<SoundEvent> f_12490_ = () -> new SoundEvent("f_12490_");
}
