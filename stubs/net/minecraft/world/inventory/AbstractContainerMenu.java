// Stand-in for Minecraft 1.20.1's container menu: a slot for each stack of its containers.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;

public class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final MenuType<?> type;

    /**
     * Builds a slot per stack, unlike Minecraft, where subclasses add slots.
     */
    public AbstractContainerMenu(MenuType<?> type, Container... containers) {
        this.type = type;
        for (Container container : containers) {
            for (int i = 0; i < container.items.size(); i++) {
                f_38839_.add(new Slot(container, i));
            }
        }
    }

    public MenuType<?> m_6772_() {
        if (type == null) {
            throw new UnsupportedOperationException();
        }
        return type;
    }
}
