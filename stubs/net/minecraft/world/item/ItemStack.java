// Stand-in for Minecraft 1.20.1 (stubs/): a count of one item.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    /**
     * An empty stack gives null in this stub; the game gives the air item.
     */
    public Item m_41720_() { return m_41619_() ? null : item; }
    public boolean m_150930_(Item i) { return m_41720_() == i; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41774_(int amount) { count -= amount; }
    public void m_41769_(int amount) { count += amount; }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
