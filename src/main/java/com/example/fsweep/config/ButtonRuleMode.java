/*
 * Rule list mode. id gives the lower-case config spelling, and fromId reads any case through
 * ButtonRule.parse, falling back on unknown text.
 */
package com.example.fsweep.config;

import java.util.Locale;

public enum ButtonRuleMode {
    WHITELIST,
    BLACKLIST;

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    public static ButtonRuleMode fromId(String id, ButtonRuleMode fallback) {
        return ButtonRule.parse(ButtonRuleMode.class, id, fallback);
    }
}
