/*
 * Every StoreActionMode in declaration order, as an unmodifiable list.
 */
package com.example.fsweep.logic;

import java.util.List;

public final class StoreModeResolver {
    private StoreModeResolver() {
    }

    public static List<StoreActionMode> allModes() {
        return List.of(StoreActionMode.values());
    }
}
