// Stand-in for Minecraft 1.20.1 (stubs/): a block position, a plain value.
package net.minecraft.core;

import java.util.stream.IntStream;

public record BlockPos(int x, int y, int z) {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    public BlockPos m_7949_() { return this; }
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos m_121955_(BlockPos o) { return m_7918_(o.x, o.y, o.z); }
    public BlockPos m_121996_(BlockPos o) { return m_7918_(-o.x, -o.y, -o.z); }

    public double m_123331_(BlockPos o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Packed as the game packs it: 26 bits of x, 26 of z, 12 of y. */
    public long m_121878_() {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | ((long) y & 0xFFF);
    }

    public static BlockPos m_122022_(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    /**
     * Gives a new position each step, x outermost and z innermost; the game reuses one mutable
     * position and varies x fastest.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        return () -> IntStream.rangeClosed(Math.min(a.x, b.x), Math.max(a.x, b.x)).boxed()
            .flatMap(x -> IntStream.rangeClosed(Math.min(a.y, b.y), Math.max(a.y, b.y)).boxed()
                .flatMap(y -> IntStream.rangeClosed(Math.min(a.z, b.z), Math.max(a.z, b.z))
                    .mapToObj(z -> new BlockPos(x, y, z))))
            .iterator();
    }

    @Override
    public String toString() { return x + " " + y + " " + z; }
}
