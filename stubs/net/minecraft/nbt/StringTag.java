// Stand-in for Minecraft 1.20.1 (stubs/): an NBT string.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
}
