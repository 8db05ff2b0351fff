// Stand-in for Minecraft 1.20.1 (stubs/): a sound, named by its field.
package net.minecraft.sounds;

public record SoundEvent(String name) {
    @Override
    public String toString() { return name; }
}
