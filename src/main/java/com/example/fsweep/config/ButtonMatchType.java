/*
 * What a rule's matchValue can name, written in the config in any case, for example "menu_id".
 */
package com.example.fsweep.config;

public enum ButtonMatchType {
    SCREEN_CLASS,
    MENU_CLASS,
    MENU_ID,
    MOD_ID
}
