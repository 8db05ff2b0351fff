// Stand-in for Minecraft 1.20.1 (stubs/): a registry of named entries.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public <V extends T> V register(ResourceLocation key, V value) {
        entries.put(key, value);
        return value;
    }

    /**
     * Unknown keys give null; the game's defaulted registries, blocks among them, give their
     * default.
     */
    public T m_7745_(ResourceLocation key) { return entries.get(key); }

    public ResourceLocation m_7981_(T value) {
        for (Map.Entry<ResourceLocation, T> e : entries.entrySet())
            if (e.getValue() == value) return e.getKey();
        return null;
    }

    @Override
    public Iterator<T> iterator() { return entries.values().iterator(); }
}
