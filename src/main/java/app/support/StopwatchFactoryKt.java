/*
 * Creates a Stopwatch whose output goes to TimberLogger.INSTANCE, or the shared no-op stopwatch
 * when enabled is false.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;

public final class StopwatchFactoryKt {

    public static final Stopwatch createStopwatch(Stopwatch.Companion $this$create, String tag, boolean enabled) {
        Intrinsics.checkNotNullParameter($this$create, "$this$create");
        Intrinsics.checkNotNullParameter(tag, "tag");
        return $this$create.create(tag, enabled, TimberLogger.INSTANCE);
    }
}
