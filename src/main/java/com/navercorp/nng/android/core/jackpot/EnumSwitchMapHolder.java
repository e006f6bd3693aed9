/*
 * Builds, once when the class loads, a table of case labels indexed by model.ModelType ordinal.
 */
package com.navercorp.nng.android.core.jackpot;

public abstract class EnumSwitchMapHolder {
    // Maps enum ordinals to switch case labels.
    public static final int[] $SwitchMap$model$ModelType;

    static {
        int[] map = new int[model.ModelType.values().length];
        // Only ordinal 0 gets label 1; every other ordinal keeps the default 0. The enum needs at
        // least one constant for this index to exist.
        map[0] = 1;
        $SwitchMap$model$ModelType = map;
    }
}
