/*
 * Rule outcome for the button or the hotkey; unrecognised rule text parses as AUTO.
 */
package com.example.fsweep.config;

public enum ButtonDecision {
    SHOW,
    HIDE,
    AUTO
}
