/*
 * Known store target ids: the fixed default list from StoreActionMode, in that order.
 */
package com.example.fsweep.logic.target;

import com.example.fsweep.logic.StoreActionMode;

import java.util.List;

public final class StoreTargetRegistry {
    private StoreTargetRegistry() {
    }

    public static List<String> getTargetIds() {
        return StoreActionMode.fixedDefaultTargetIds();
    }
}
