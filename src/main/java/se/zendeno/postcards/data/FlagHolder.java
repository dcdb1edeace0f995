/*
 * Wraps a single unchangeable boolean flag.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlagHolder {
    private final boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public /* synthetic */ FlagHolder(boolean flag, int i, DefaultConstructorMarker marker) {
        // Bit 1 of the mask means flag was omitted, so it becomes false; mask 1 with true passed
        // in still yields false.
        this((i & 1) != 0 ? false : flag);
    }
}
