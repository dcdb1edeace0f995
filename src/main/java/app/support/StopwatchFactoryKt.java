package app.support;

import kotlin.jvm.c.l;

public final class StopwatchFactoryKt {

    public static final Stopwatch createStopwatch(Stopwatch.Companion $this$create, String tag, boolean enabled) {
        l.f($this$create, "$this$create");
        l.f(tag, "tag");
        // Always logs through TimberLogger.
        return $this$create.create(tag, enabled, TimberLogger.INSTANCE);
    }
}
