// Stand-in for Minecraft 1.20.1 (stubs/): the level's random source (nothing here draws from it).
package net.minecraft.util;

public class RandomSource {
}
