package com.example.fsweep.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.fsweep.config.ButtonControlSnapshot;

import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.FurnaceScreen;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import org.junit.jupiter.api.Test;

class ButtonControlResolverTest {
    private static final ContainerScreen CHEST = new ContainerScreen(new ChestMenu(new Container(36), new Container(27)));
    private static final FurnaceScreen FURNACE = new FurnaceScreen(new FurnaceMenu(new Container(36), new Container(3)));

    private static ButtonControlSnapshot snapshot(String json) {
        return ButtonControlSnapshot.fromJson(json);
    }

    private static String rule(String matchType, String matchValue, int priority, String button, String hotkey) {
        return "{\"matchType\": \"" + matchType + "\", \"matchValue\": \"" + matchValue + "\", \"priority\": " + priority
            + ", \"button\": \"" + button + "\", \"hotkey\": \"" + hotkey + "\"}";
    }

    @Test
    void switchesComeBeforeTheScreen() {
        ButtonControlSnapshot off = snapshot("{\"buttonSystemEnabled\": false, \"buttonEnabled\": false}");
        assertTrue(ButtonControlResolver.useLegacyBehavior(off));
        assertTrue(ButtonControlResolver.useLegacyBehavior(null));
        assertTrue(ButtonControlResolver.shouldShowButton(off, FURNACE));
        ButtonControlSnapshot buttonOff = snapshot("{\"buttonEnabled\": false}");
        assertFalse(ButtonControlResolver.shouldShowButton(buttonOff, CHEST));
        assertTrue(ButtonControlResolver.shouldAllowHotkey(buttonOff, CHEST));
        assertFalse(ButtonControlResolver.shouldAllowHotkey(snapshot("{\"hotkeyEnabled\": false}"), CHEST));
        assertFalse(ButtonControlResolver.shouldShowButton(null, null));
    }

    @Test
    void guardComesBeforeRules() {
        String rules = "\"customRulesEnabled\": true, \"rules\": [" + rule("screen_class", "*Furnace*", 0, "show", "show") + "]";
        assertFalse(ButtonControlResolver.shouldShowButton(snapshot("{" + rules + "}"), FURNACE));
        assertTrue(ButtonControlResolver.shouldShowButton(snapshot("{\"safeMenuGuard\": false, " + rules + "}"), FURNACE));
    }

    @Test
    void higherPriorityDecidesAndAutoFallsThrough() {
        ButtonControlSnapshot state = snapshot("{\"customRulesEnabled\": true, \"ruleMode\": \"whitelist\", \"rules\": ["
            + rule("mod_id", "minecraft", 0, "hide", "hide") + ", "
            + rule("menu_id", "minecraft:generic_9x3", 5, "show", "auto") + ", "
            + rule("menu_class", "*.ChestMenu", 9, "auto", "show") + ", null]}");
        assertTrue(ButtonControlResolver.shouldShowButton(state, CHEST));
        assertTrue(ButtonControlResolver.shouldAllowHotkey(state, CHEST));
        state.rules.get(2).enabled = false;
        assertFalse(ButtonControlResolver.shouldAllowHotkey(state, CHEST));
        state.customRulesEnabled = false;
        assertFalse(ButtonControlResolver.shouldShowButton(state, CHEST));
    }

    @Test
    void rulesMatchByWildcardOnEachType() {
        String[][] cases = {
            {"screen_class", "*containerscreen"}, {"menu_class", "net.minecraft.*Menu"},
            {"menu_id", "*:generic_*"}, {"mod_id", " MINECRAFT "}};
        for (String[] match : cases) {
            ButtonControlSnapshot state = snapshot("{\"customRulesEnabled\": true, \"rules\": ["
                + rule(match[0], match[1], 0, "hide", "auto") + "]}");
            assertFalse(ButtonControlResolver.shouldShowButton(state, CHEST), match[0]);
            state.rules.get(0).matchValue = "*Chest";
            assertTrue(ButtonControlResolver.shouldShowButton(state, CHEST), match[0]);
        }
    }

    @Test
    void unknownRuleModeFallsBackToBlacklist() {
        ButtonControlSnapshot state = snapshot("{\"ruleMode\": \"purple\", \"rules\": null}").sanitized();
        assertEquals("blacklist", state.ruleMode);
        assertTrue(ButtonControlResolver.shouldShowButton(state, CHEST));
        assertFalse(ButtonControlResolver.shouldShowButton(snapshot("{\"ruleMode\": \"WHITELIST\"}"), CHEST));
    }
}
