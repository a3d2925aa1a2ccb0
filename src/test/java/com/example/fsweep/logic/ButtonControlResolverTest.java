/*
 * Unit tests for ButtonControlResolver on a chest screen and a furnace screen, using snapshots
 * parsed by fromJson from lenient JSON and left unsanitised. They expect the menu guard to come
 * first, then enabled rules by priority with auto deferring to lower ones, then the rule mode
 * default.
 */
package com.example.fsweep.logic;

import static com.example.fsweep.logic.ButtonControlResolver.shouldAllowHotkey;
import static com.example.fsweep.logic.ButtonControlResolver.shouldShowButton;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.fsweep.config.ButtonControlSnapshot;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.FurnaceScreen;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import org.junit.jupiter.api.Test;

class ButtonControlResolverTest {
    private static final ContainerScreen CHEST = new ContainerScreen(new ChestMenu(new Container(36), new Container(27)));
    private static final FurnaceScreen FURNACE = new FurnaceScreen(new FurnaceMenu(new Container(36), new Container(3)));

    private static ButtonControlSnapshot state(String json) {
        return ButtonControlSnapshot.fromJson(json);
    }

    @Test
    void ownInventoryHasNoMenuType() {
        assertTrue(shouldShowButton(state("{}"), new AbstractContainerScreen<>(new Player().f_36095_)));
    }

    @Test
    void guardComesBeforeRules() {
        String rules = "customRulesEnabled: true, rules: [{matchValue: '*Furnace*', button: show}]}";
        // With the guard on, the furnace stays hidden even though a rule says show; with
        // safeMenuGuard off, the rule decides.
        assertFalse(shouldShowButton(state("{" + rules), FURNACE));
        assertTrue(shouldShowButton(state("{safeMenuGuard: false, " + rules), FURNACE));
    }

    @Test
    void higherPriorityDecidesAndAutoFallsThrough() {
        // The rules are: mod_id hides both at priority 0, menu_id shows the button at 5, and
        // menu_class shows the hotkey at 9. The null entry is expected to be skipped.
        ButtonControlSnapshot whitelist = state("{customRulesEnabled: true, ruleMode: whitelist, rules: ["
            + "{matchType: mod_id, matchValue: minecraft, button: hide, hotkey: hide},"
            + "{matchType: menu_id, matchValue: 'minecraft:generic_9x3', priority: 5, button: show},"
            + "{matchType: menu_class, matchValue: '*.ChestMenu', priority: 9, hotkey: show}, null]}");
        // For the button, the priority 9 rule says auto, so priority 5's show beats priority 0's
        // hide.
        assertTrue(shouldShowButton(whitelist, CHEST));
        assertTrue(shouldAllowHotkey(whitelist, CHEST));
        whitelist.rules.get(2).enabled = false;
        // Without the priority 9 rule, the hotkey falls to priority 0's hide, because priority 5's
        // hotkey is auto.
        assertFalse(shouldAllowHotkey(whitelist, CHEST));
        whitelist.customRulesEnabled = false;
        // With rules off, the whitelist default HIDE applies.
        assertFalse(shouldShowButton(whitelist, CHEST));
    }

    @Test
    void rulesMatchByWildcardOnEachType() {
        // The lower-case and padded values expect case-insensitive, trimmed wildcard matching on
        // each type.
        for (String match : List.of("screen_class, matchValue: '*containerscreen'", "menu_class, matchValue: 'net.*Menu'",
                "menu_id, matchValue: '*:generic_*'", "mod_id, matchValue: ' MINECRAFT '")) {
            ButtonControlSnapshot blacklist = state("{customRulesEnabled: true, rules: [{button: hide, matchType: " + match + "}]}");
            assertFalse(shouldShowButton(blacklist, CHEST), match);
            // '*Chest' matches nothing, because the wildcard must cover the whole value, so the
            // blacklist default shows the button.
            blacklist.rules.get(0).matchValue = "*Chest";
            assertTrue(shouldShowButton(blacklist, CHEST), match);
        }
    }

    @Test
    void unknownRuleModeFallsBackToBlacklist() {
        // rules: null survives sanitized as an empty list, and purple falls back to blacklist.
        assertEquals("blacklist", state("{ruleMode: purple, rules: null}").sanitized().ruleMode);
        // Upper-case WHITELIST still parses, so with no rules the chest is hidden.
        assertFalse(shouldShowButton(state("{ruleMode: WHITELIST}"), CHEST));
    }
}
