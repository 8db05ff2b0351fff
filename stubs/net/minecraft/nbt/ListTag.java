// Stand-in for Minecraft 1.20.1 (stubs/): an NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag m_128728_(int i) { return get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public int m_128763_(int i) { return get(i) instanceof IntTag t ? t.value() : 0; }
}
