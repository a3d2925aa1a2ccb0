/*
 * One rule from the config list. Its boxed and text fields let any JSON value load, and the typed
 * getters parse them on demand, falling back on unknown text.
 */
package com.example.fsweep.config;

public final class ButtonRule {
    public Boolean enabled = true;
    public String matchType = "screen_class";
    public String matchValue = "";
    public Integer priority = 0;
    public String button = "auto";
    public String hotkey = "auto";

    public boolean isEnabled() {
        // Only an explicit false disables a rule; null counts as enabled.
        return !Boolean.FALSE.equals(enabled);
    }

    /**
     * Nulls become defaults and text is trimmed but otherwise kept as written, so unknown text
     * survives: button " SHOW " is stored as "SHOW".
     */
    public ButtonRule sanitized() {
        ButtonRule copy = new ButtonRule();
        copy.enabled = isEnabled();
        copy.matchType = trim(matchType);
        copy.matchValue = trim(matchValue);
        copy.priority = resolvedPriority();
        copy.button = trim(button);
        copy.hotkey = trim(hotkey);
        return copy;
    }

    public int resolvedPriority() {
        return priority == null ? 0 : priority;
    }

    // An unknown match type counts as a screen-class rule.
    public ButtonMatchType matchTypeEnum() {
        return parse(ButtonMatchType.class, matchType, ButtonMatchType.SCREEN_CLASS);
    }

    public ButtonDecision buttonDecision() {
        return parse(ButtonDecision.class, button, ButtonDecision.AUTO);
    }

    public ButtonDecision hotkeyDecision() {
        return parse(ButtonDecision.class, hotkey, ButtonDecision.AUTO);
    }

    /**
     * Compares the trimmed id with each constant name, ignoring case, so " hide " gives HIDE. Null
     * trims to "" and takes the fallback.
     */
    static <E extends Enum<E>> E parse(Class<E> type, String id, E fallback) {
        for (E value : type.getEnumConstants()) {
            if (value.name().equalsIgnoreCase(trim(id))) {
                return value;
            }
        }
        return fallback;
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
