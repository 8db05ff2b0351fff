// Stand-in for Minecraft 1.20.1 (stubs/): an NBT int.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    public static IntTag m_128679_(int value) { return new IntTag(value); }
}
