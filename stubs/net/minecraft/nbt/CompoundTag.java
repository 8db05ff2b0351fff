// Stand-in for Minecraft 1.20.1 (stubs/): an NBT compound, its keys in insertion order.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    final Map<String, Tag> tags = new LinkedHashMap<>();

    public Set<String> m_128431_() { return tags.keySet(); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public void m_128473_(String key) { tags.remove(key); }
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128359_(String key, String v) { tags.put(key, new StringTag(v)); }
    public void m_128405_(String key, int v) { tags.put(key, new IntTag(v)); }
    public void m_128356_(String key, long v) { tags.put(key, new LongTag(v)); }
    public void m_128379_(String key, boolean v) { tags.put(key, new ByteTag((byte) (v ? 1 : 0))); }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag t ? t.value() : ""; }
    /**
     * Only an IntTag counts here; the game also reads other numeric tags.
     */
    public int m_128451_(String key) { return tags.get(key) instanceof IntTag t ? t.value() : 0; }
    public long m_128454_(String key) { return tags.get(key) instanceof LongTag t ? t.value() : 0; }
    public boolean m_128471_(String key) { return tags.get(key) instanceof ByteTag t && t.value() != 0; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    /**
     * Ignores type; the game returns an empty list when the list's element type differs.
     */
    public ListTag m_128437_(String key, int type) { return tags.get(key) instanceof ListTag t ? t : new ListTag(); }

    @Override
    public String toString() { return tags.toString(); }
}
