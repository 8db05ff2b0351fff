// Stand-in for Minecraft 1.20.1 (stubs/): an NBT long.
package net.minecraft.nbt;

public record LongTag(long value) implements Tag {
}
