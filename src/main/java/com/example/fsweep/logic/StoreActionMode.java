/*
 * Store modes a client can request. The server moves every inventory stack for ALL, but for
 * MATCHING only stacks that pair with one already in the container. configId is the spelling used
 * in config files and packets.
 */
package com.example.fsweep.logic;

import java.util.List;

public enum StoreActionMode {
    ALL("all"),
    MATCHING("matching");

    private final String configId;

    StoreActionMode(String configId) {
        this.configId = configId;
    }

    public String configId() {
        return configId;
    }

    public String modeNameKey() {
        return "mode.fsweep." + configId;
    }

    public static StoreActionMode fromConfigId(String configId) {
        for (StoreActionMode mode : values()) {
            if (mode.configId.equalsIgnoreCase(configId)) {
                return mode;
            }
        }
        // Returns null for unknown ids, so callers must handle it.
        return null;
    }

    public static List<String> fixedDefaultTargetIds() {
        return List.of("network", "rs2", "ae2", "toms", "sb", "fxnt");
    }
}
