// Stand-in for the game (Minecraft 1.20.1), which is not served here: see shared/HOST.md.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/** An item id such as minecraft:diamond and a count. Every item stacks to 64. */
public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack("minecraft:air", 0);

    private final String id;
    private int count;

    public ItemStack(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public String id() {
        return id;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        return tag.get("id") instanceof String id && tag.get("Count") instanceof Integer count && count > 0
            ? new ItemStack(id, count) : f_41583_;
    }

    public CompoundTag m_41739_(CompoundTag tag) {
        tag.put("id", id);
        // Count is stored as an Integer in this stub, and m_41712_ here reads back only an
        // Integer; the game's ItemStack saves it as a byte.
        tag.put("Count", count);
        return tag;
    }

    public boolean m_41619_() {
        return this == f_41583_ || id == null || count <= 0;
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(id, count);
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public int m_41741_() {
        return 64;
    }

    public void m_41769_(int amount) {
        count += amount;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        m_41774_(taken);
        return taken > 0 ? new ItemStack(id, taken) : f_41583_;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.id.equals(b.id);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + id;
    }
}
