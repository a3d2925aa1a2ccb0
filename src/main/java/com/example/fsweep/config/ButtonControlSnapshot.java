/*
 * Gson-mapped button and hotkey settings. Field names are the JSON keys, and a key that is left
 * out keeps its field initializer, because Gson builds the object through the no-argument
 * constructor.
 */
package com.example.fsweep.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ButtonControlSnapshot {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public boolean buttonSystemEnabled = true;
    public boolean buttonEnabled = true;
    public boolean hotkeyEnabled = true;
    public boolean safeMenuGuard = true;
    public boolean customRulesEnabled = false;
    public String ruleMode = ButtonRuleMode.BLACKLIST.id();
    public List<ButtonRule> rules = new ArrayList<>();

    public static ButtonControlSnapshot createLegacyCompatibleDefaults() {
        return new ButtonControlSnapshot();
    }

    public ButtonControlSnapshot sanitized() {
        // The JSON round trip yields a separate copy. Gson drops null fields when writing, so a
        // parsed rules: null comes back as the initializer's empty list.
        ButtonControlSnapshot copy = fromJson(toJson());
        // Unknown text becomes blacklist and case is normalised: "purple" gives "blacklist" and
        // "WHITELIST" gives "whitelist".
        copy.ruleMode = ruleModeEnum().id();
        copy.rules.removeIf(Objects::isNull);
        copy.rules.replaceAll(ButtonRule::sanitized);
        return copy;
    }

    public ButtonRuleMode ruleModeEnum() {
        return ButtonRuleMode.fromId(ruleMode, ButtonRuleMode.BLACKLIST);
    }

    public ButtonDecision defaultButtonDecision() {
        // Whitelist hides and blacklist shows; AUTO is never returned here.
        return ruleModeEnum() == ButtonRuleMode.WHITELIST ? ButtonDecision.HIDE : ButtonDecision.SHOW;
    }

    public ButtonDecision defaultHotkeyDecision() {
        return defaultButtonDecision();
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    public static ButtonControlSnapshot fromJson(String json) {
        // Gson's lenient reading also accepts unquoted keys and single quotes, which the tests'
        // hand-written JSON relies on.
        ButtonControlSnapshot snapshot = json == null || json.isBlank() ? null : GSON.fromJson(json, ButtonControlSnapshot.class);
        return snapshot == null ? createLegacyCompatibleDefaults() : snapshot;
    }
}
