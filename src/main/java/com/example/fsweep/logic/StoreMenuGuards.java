/*
 * Holds class-name heuristics that decide which menus and screens are left alone, plus a per-slot
 * transfer check. The menu and screen skip checks both use shouldSkipByName, and screens add
 * package-specific terminal checks. The processing-menu test is shared with ButtonControlResolver
 * and the slot check. All tests are case-sensitive substring or prefix checks on class names, so
 * "FurnaceMenu" is caught but "furnacemenu" is not.
 */
package com.example.fsweep.logic;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class StoreMenuGuards {
    private StoreMenuGuards() {
    }

    /**
     * A null menu counts as skipped. The simple name and the full name of the menu's class are
     * both passed on.
     */
    public static boolean shouldSkipMenu(AbstractContainerMenu menu) {
        if (menu == null) {
            return true;
        }

        return shouldSkipByName(menu.getClass().getSimpleName(), menu.getClass().getName());
    }

    /**
     * Screens get three extra terminal checks on top of the shared name rules. Each one requires a
     * package prefix as well as a word in the simple name.
     */
    public static boolean shouldSkipScreen(String className, String fullClassName) {
        return shouldSkipByName(className, fullClassName)
            || isAe2TerminalScreen(fullClassName, className)
            || isRs2TerminalScreen(fullClassName, className)
            || isTomsTerminalScreen(fullClassName, className);
    }

    public static boolean isHighRiskProcessingMenu(AbstractContainerMenu menu) {
        return menu != null && isHighRiskProcessingScreenOrMenu(menu.getClass().getSimpleName(), menu.getClass().getName());
    }

    /**
     * Words are tested against the simple name and package fragments against the full name. For
     * example, "com.example.machines.smelter.CrusherMenu" matches through ".smelter.".
     */
    public static boolean isHighRiskProcessingScreenOrMenu(String className, String fullClassName) {
        return className.contains("Furnace")
            || className.contains("Smelt")
            || className.contains("Cooking")
            || className.contains("Smoking")
            || className.contains("Blast")
            || fullClassName.contains(".furnace.")
            || fullClassName.contains(".smelter.")
            || fullClassName.contains(".cooking.")
            || fullClassName.contains(".processing.");
    }

    /**
     * Returns false for a null menu or slot, an empty stack, or a processing menu.
     * Otherwise both slot checks must pass. The stack itself must not be null.
     */
    public static boolean isTransferableContainerSlot(AbstractContainerMenu menu, Slot slot, ItemStack stack) {
        if (menu == null || slot == null || stack.m_41619_()) {
            return false;
        }
        // A processing menu is rejected before the slot is queried.
        if (isHighRiskProcessingMenu(menu)) {
            return false;
        }
        return slot.m_5857_(stack) && slot.m_5866_(stack) > 0;
    }

    /**
     * The terminal-menu check sits here rather than in shouldSkipScreen, so it applies to menus
     * and screens alike.
     */
    private static boolean shouldSkipByName(String className, String fullClassName) {
        return className.contains("Backpack")
            || className.contains("Settings")
            || className.contains("DimensionsNet")
            || className.contains("DimensionsCraft")
            || isHighRiskProcessingScreenOrMenu(className, fullClassName)
            || isTomsTerminalMenu(fullClassName, className);
    }

    /**
     * For example, a simple name "WirelessTerminalScreen" is skipped under "appeng.", but the same
     * name in any other package is not.
     */
    private static boolean isAe2TerminalScreen(String fullClassName, String className) {
        return fullClassName.startsWith("appeng.")
            && (className.contains("Terminal")
            || className.contains("Wireless")
            || className.contains("Grid")
            || className.contains("MEMonitorable")
            || className.contains("MEStorage")
            || className.contains("MECrafting")
            || className.contains("PatternAccess"));
    }

    private static boolean isRs2TerminalScreen(String fullClassName, String className) {
        return fullClassName.startsWith("com.refinedmods.refinedstorage.")
            && (className.contains("Grid") || className.contains("Terminal") || className.contains("Wireless"));
    }

    private static boolean isTomsTerminalScreen(String fullClassName, String className) {
        return fullClassName.startsWith("com.tom.storagemod.screen.")
            && className.contains("Terminal");
    }

    private static boolean isTomsTerminalMenu(String fullClassName, String className) {
        return fullClassName.startsWith("com.tom.storagemod.menu.")
            && className.contains("Terminal");
    }
}
