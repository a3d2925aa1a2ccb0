// Stand-in for Minecraft 1.20.1's item stack: an item id and a count, 64 to a stack.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack("air", 0);
    public final String item;
    private final int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    public int m_41741_() {
        return 64;
    }

    public static boolean m_150942_(ItemStack first, ItemStack second) {
        return first.item.equals(second.item);
    }

    @Override
    public String toString() {
        return item + " x" + count;
    }
}
