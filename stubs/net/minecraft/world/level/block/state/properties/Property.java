// Stand-in for Minecraft 1.20.1 (stubs/): a block state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    @SafeVarargs
    public Property(String name, T... values) {
        this.name = name;
        this.values = List.of(values);
    }

    public String m_61708_() { return name; }
    public List<T> m_6908_() { return values; }

    /**
     * This stub matches by toString; the game's enum properties match by serialized name.
     */
    public Optional<T> m_6215_(String value) {
        return values.stream().filter(v -> v.toString().equals(value)).findFirst();
    }
}
