package com.example.fsweep.config;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The server's button-control config, kept in {@code fsweep-button-control.json} in Forge's config
 * folder. It is read on first use and on {@link #reload()}; every setter saves it.
 */
public final class ButtonControlConfig {
    private static ButtonControlSnapshot snapshot;

    private ButtonControlConfig() {
    }

    public static synchronized ButtonControlSnapshot getSnapshot() {
        if (snapshot == null) {
            reload();
        }
        return snapshot;
    }

    /**
     * A missing file is written with the defaults. A file that is not valid JSON leaves the
     * defaults in force and stays as it is, so it can be mended and reloaded.
     */
    public static synchronized void reload() {
        try {
            if (Files.exists(file())) {
                snapshot = ButtonControlSnapshot.fromJson(Files.readString(file())).sanitized();
                return;
            }
            snapshot = ButtonControlSnapshot.createLegacyCompatibleDefaults();
            save();
        } catch (IOException | JsonParseException e) {
            snapshot = ButtonControlSnapshot.createLegacyCompatibleDefaults();
        }
    }

    public static synchronized void setButtonEnabled(boolean enabled) {
        getSnapshot().buttonEnabled = enabled;
        save();
    }

    public static synchronized void setHotkeyEnabled(boolean enabled) {
        getSnapshot().hotkeyEnabled = enabled;
        save();
    }

    public static synchronized void setRuleMode(ButtonRuleMode mode) {
        getSnapshot().ruleMode = mode.id();
        save();
    }

    public static int ruleCount() {
        return getSnapshot().rules.size();
    }

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("fsweep-button-control.json");
    }

    private static void save() {
        try {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), snapshot.toJson());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
