// Stand-in for Minecraft 1.20.1's menu slot over one stack of a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int index;

    public Slot(Container container, int index) {
        this.f_40218_ = container;
        this.index = index;
    }

    public ItemStack m_7993_() {
        return f_40218_.items.get(index);
    }

    public void m_5852_(ItemStack stack) {
        f_40218_.items.set(index, stack);
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public int m_5866_(ItemStack stack) {
        return Math.min(64, stack.m_41741_());
    }

    // Moves what fits into this slot and returns the rest.
    public ItemStack m_150659_(ItemStack stack) {
        ItemStack held = m_7993_();
        if (stack.m_41619_() || !m_5857_(stack) || !(held.m_41619_() || ItemStack.m_150942_(held, stack))) {
            return stack;
        }
        int moved = Math.min(stack.m_41613_(), m_5866_(stack) - held.m_41613_());
        // Returns a new remainder, where Minecraft shrinks the given stack in place.
        m_5852_(new ItemStack(stack.item, held.m_41613_() + moved));
        return new ItemStack(stack.item, stack.m_41613_() - moved);
    }
}
