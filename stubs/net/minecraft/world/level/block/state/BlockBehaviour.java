// Stand-in for Minecraft 1.20.1 (stubs/): block properties (explosion resistance only).
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final float explosionResistance;

    protected BlockBehaviour(Properties properties) {
        this.explosionResistance = properties.explosionResistance;
    }

    public static class Properties {
        private float explosionResistance;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * The destroy time is dropped in this stub; the game stores it too.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.explosionResistance = Math.max(0.0f, explosionResistance);
            return this;
        }
    }
}
