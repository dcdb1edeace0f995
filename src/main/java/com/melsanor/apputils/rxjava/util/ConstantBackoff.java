/*
 * Backoff strategy that returns the same delay for every retry number, converted to milliseconds
 * once at construction.
 */
package com.melsanor.apputils.rxjava.util;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.concurrent.TimeUnit;

public final class ConstantBackoff implements BackoffStrategy {
    private final long delayMillis;
    
    @Override
    public final long delayFor(int retry) {
        return delayMillis;
    }

    public ConstantBackoff(long delay, @NotNull TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        // The check runs on the raw delay in the caller's unit, after conversion;
        // ConstantBackoff(2, SECONDS) gives 2000 for every retry and ConstantBackoff(0, SECONDS)
        // throws.
        this.delayMillis = timeUnit.toMillis(delay);
        int valid;
        if (delay >= (long)1) {
            valid = 1;
        } else {
            valid = 0;
        }

        if (valid == 0) {
            throw new IllegalArgumentException("The delay must be >= 1".toString());
        }
    }
}
