/*
 * Decides whether the button is shown, or its hotkey allowed, on a given container screen. Both
 * public checks call resolve with a target flag, which sanitizes the snapshot and applies in
 * order: the master switches, a null-screen check, an optional processing-menu guard, custom rules
 * and finally the default decision for that target. Rules match against four identifiers taken
 * from the screen: the screen class name, the menu class name, the menu's registry id, and the
 * namespace part of that id used as a mod id.
 */
package com.example.fsweep.logic;

import com.example.fsweep.config.ButtonControlSnapshot;
import com.example.fsweep.config.ButtonDecision;
import com.example.fsweep.config.ButtonRule;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class ButtonControlResolver {
    private ButtonControlResolver() {
    }

    public static boolean shouldShowButton(ButtonControlSnapshot snapshot, AbstractContainerScreen<?> screen) {
        return resolve(snapshot, screen, true);
    }

    public static boolean shouldAllowHotkey(ButtonControlSnapshot snapshot, AbstractContainerScreen<?> screen) {
        return resolve(snapshot, screen, false);
    }

    /**
     * Returns true for a null snapshot, even though resolve substitutes defaults in that case.
     */
    public static boolean useLegacyBehavior(ButtonControlSnapshot snapshot) {
        return snapshot == null || !snapshot.sanitized().buttonSystemEnabled;
    }

    /**
     * buttonTarget true selects the button's switches, rules and defaults; false selects the
     * hotkey's.
     */
    private static boolean resolve(ButtonControlSnapshot snapshot, AbstractContainerScreen<?> screen, boolean buttonTarget) {
        ButtonControlSnapshot state = snapshot == null ? ButtonControlSnapshot.createLegacyCompatibleDefaults() : snapshot.sanitized();
        // With the whole system off, both the button and the hotkey are allowed everywhere,
        // regardless of the other settings.
        if (!state.buttonSystemEnabled) {
            return true;
        }
        if (buttonTarget && !state.buttonEnabled) {
            return false;
        }
        if (!buttonTarget && !state.hotkeyEnabled) {
            return false;
        }
        // The target's own switch is checked before the screen, so a disabled target returns false
        // even for a null screen.
        if (screen == null) {
            return false;
        }

        String screenClass = screen.getClass().getName();
        AbstractContainerMenu menu = screen.m_6262_();
        String menuClass = menu == null ? "" : menu.getClass().getName();
        // An empty string stands in for any identifier that cannot be found, and wildcardMatch
        // never matches an empty value.
        String menuId = resolveMenuId(menu);
        String modId = resolveModId(menuId);

        // The screen's full class name is tested against the word list and the menu's full class
        // name against the package fragments. For example, a menu under a package containing
        // ".processing." is blocked even when the screen name is neutral.
        if (state.safeMenuGuard && StoreMenuGuards.isHighRiskProcessingScreenOrMenu(screenClass, menuClass)) {
            return false;
        }

        if (state.customRulesEnabled) {
            ButtonDecision matched = resolveRuleDecision(state.rules, buttonTarget, screenClass, menuClass, menuId, modId);
            // AUTO means no matching rule decided for this target, so control falls through to the
            // default decision.
            if (matched != ButtonDecision.AUTO) {
                return matched == ButtonDecision.SHOW;
            }
        }

        ButtonDecision defaultDecision = buttonTarget ? state.defaultButtonDecision() : state.defaultHotkeyDecision();
        return defaultDecision == ButtonDecision.SHOW;
    }

    private static ButtonDecision resolveRuleDecision(List<ButtonRule> rules, boolean buttonTarget,
                                                      String screenClass, String menuClass, String menuId, String modId) {
        if (rules == null || rules.isEmpty()) {
            return ButtonDecision.AUTO;
        }
        // Null and disabled rules are dropped here, and the rules that remain are sanitized
        // copies.
        List<ButtonRule> ordered = new ArrayList<>();
        for (ButtonRule rule : rules) {
            if (rule != null && rule.isEnabled()) {
                ordered.add(rule.sanitized());
            }
        }
        // Highest priority comes first. List.sort is stable, so rules with equal priority keep
        // their configured order.
        ordered.sort(Comparator.comparingInt(ButtonRule::resolvedPriority).reversed());
        for (ButtonRule rule : ordered) {
            if (matches(rule, screenClass, menuClass, menuId, modId)) {
                ButtonDecision decision = buttonTarget ? rule.buttonDecision() : rule.hotkeyDecision();
                // A matching rule that is AUTO for this target does not stop the search;
                // lower-priority rules can still decide.
                if (decision != ButtonDecision.AUTO) {
                    return decision;
                }
            }
        }
        return ButtonDecision.AUTO;
    }

    private static boolean matches(ButtonRule rule, String screenClass, String menuClass, String menuId, String modId) {
        // The switch expression has no default branch, so adding a match type means adding a case
        // here before the code compiles.
        return switch (rule.matchTypeEnum()) {
            case SCREEN_CLASS -> wildcardMatch(rule.matchValue, screenClass);
            case MENU_CLASS -> wildcardMatch(rule.matchValue, menuClass);
            case MENU_ID -> wildcardMatch(rule.matchValue, menuId);
            case MOD_ID -> wildcardMatch(rule.matchValue, modId);
        };
    }

    private static String resolveMenuId(AbstractContainerMenu menu) {
        try {
            if (menu == null || menu.m_6772_() == null) {
                return "";
            }
            ResourceLocation key = BuiltInRegistries.f_256818_.m_7981_(menu.m_6772_());
            // The key's string form is namespace:path, which resolveModId splits.
            return key == null ? "" : key.toString();
        } catch (UnsupportedOperationException e) {
            // A menu without a type, such as the player's own inventory, throws.
            return "";
        }
    }

    private static String resolveModId(String menuId) {
        // For example, "minecraft:chest" gives "minecraft". A value without a colon gives an empty
        // string.
        if (menuId == null || menuId.isBlank() || !menuId.contains(":")) {
            return "";
        }
        return menuId.substring(0, menuId.indexOf(':'));
    }

    /**
     * The match is case-insensitive and must cover the whole value. For example, "*furnace*"
     * matches "net.x.FurnaceScreen", but "furnace*" does not, because the value starts with "net".
     */
    private static boolean wildcardMatch(String pattern, String value) {
        if (pattern == null || pattern.isBlank() || value == null || value.isBlank()) {
            return false;
        }
        String normalizedPattern = pattern.trim().toLowerCase(Locale.ROOT);
        String normalizedValue = value.trim().toLowerCase(Locale.ROOT);
        // Quote the literal parts and turn each '*' into '.*'
        String regex = "\\Q" + normalizedPattern.replace("*", "\\E.*\\Q") + "\\E";
        return Pattern.compile(regex).matcher(normalizedValue).matches();
    }
}
