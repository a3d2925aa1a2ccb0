/*
 * Holds the server's set of enabled store modes, read lazily from a JSON file in the Forge config
 * folder and rewritten after each change. Callers get the modes in StoreActionMode declaration
 * order, whatever order the file uses.
 */
package com.example.fsweep.config;

import com.example.fsweep.logic.StoreActionMode;
import com.example.fsweep.logic.StoreModeResolver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLPaths;

// A JSON array of the enabled mode ids.
public final class ServerModeConfig {
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("fsweep-server-modes.json");
    private static final Gson GSON = new Gson();
    private static Set<StoreActionMode> enabled;

    private ServerModeConfig() {
    }

    public static List<StoreActionMode> getEnabledModes() {
        // Filtering allModes fixes the order, so a file ["matching","all"] gives [ALL, MATCHING].
        return StoreModeResolver.allModes().stream().filter(enabledModes()::contains).toList();
    }

    public static boolean enableMode(StoreActionMode mode) {
        // When the mode is already there, add returns false and && skips the save, so false means
        // nothing changed. disableMode works the same way with remove.
        return enabledModes().add(mode) && save();
    }

    public static boolean disableMode(StoreActionMode mode) {
        return enabledModes().remove(mode) && save();
    }

    public static void reset() {
        enabled = EnumSet.copyOf(StoreModeResolver.allModes());
        save();
    }

    private static Set<StoreActionMode> enabledModes() {
        if (enabled == null) {
            enabled = EnumSet.copyOf(StoreModeResolver.allModes());
            try {
                if (Files.exists(FILE)) {
                    List<String> ids = List.of(GSON.fromJson(Files.readString(FILE), String[].class));
                    // Ids are matched exactly, case included, and file ids that name no mode are
                    // ignored: ["all","x"] leaves only ALL.
                    enabled.removeIf(mode -> !ids.contains(mode.configId()));
                }
            } catch (IOException | JsonParseException e) {
                // A broken file leaves every mode enabled.
            }
        }
        return enabled;
    }

    /**
     * Returns true once the file is written; a failed write throws UncheckedIOException instead.
     */
    private static boolean save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(getEnabledModes().stream().map(StoreActionMode::configId).toList()));
            return true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
