/*
 * Keeps the button control settings as one cached ButtonControlSnapshot backed by a JSON file in
 * the Forge config folder. getSnapshot loads it on first use through reload. Each setter edits the
 * cached object in place and then rewrites the whole file.
 */
package com.example.fsweep.config;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

public final class ButtonControlConfig {
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("fsweep-button-control.json");
    private static ButtonControlSnapshot snapshot;

    private ButtonControlConfig() {
    }

    public static ButtonControlSnapshot getSnapshot() {
        if (snapshot == null) {
            reload();
        }
        return snapshot;
    }

    // A missing file is written with the defaults; a broken one is left as it is.
    public static void reload() {
        try {
            if (Files.exists(FILE)) {
                // fromJson turns a blank file into the defaults, and sanitized returns a
                // normalised copy, so the cache never holds the parsed object itself.
                snapshot = ButtonControlSnapshot.fromJson(Files.readString(FILE)).sanitized();
                return;
            }
            snapshot = ButtonControlSnapshot.createLegacyCompatibleDefaults();
            // If the write fails, save throws UncheckedIOException out of reload; the catch below
            // covers only reading and parsing.
            save();
        } catch (IOException | JsonParseException e) {
            snapshot = ButtonControlSnapshot.createLegacyCompatibleDefaults();
        }
    }

    public static void setButtonEnabled(boolean enabled) {
        getSnapshot().buttonEnabled = enabled;
        save();
    }

    public static void setHotkeyEnabled(boolean enabled) {
        getSnapshot().hotkeyEnabled = enabled;
        save();
    }

    public static void setRuleMode(ButtonRuleMode mode) {
        getSnapshot().ruleMode = mode.id();
        save();
    }

    public static int ruleCount() {
        return getSnapshot().rules.size();
    }

    private static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, snapshot.toJson());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
