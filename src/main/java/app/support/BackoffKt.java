/*
 * Computes randomized exponential retry delays and trims stack traces. jitteredBackoff validates
 * its inputs, grows the interval by the multiplier for each attempt after the first, and picks a
 * random delay within plus or minus randomizationFactor of that value. The unit and
 * default-argument variants convert or fill in arguments before calling it. The stack-trace
 * helpers cut a throwable's frames down to those after the last frame of a given class.
 */
package app.support;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class BackoffKt {

    public static final long jitteredBackoff(long interval, int attempt, double randomizationFactor, double multiplier, BackoffObserver observer) {
        long delay = 0;
        boolean attemptValid = false;
        boolean valid = interval > 0;
        if (!valid) {
            throw new IllegalArgumentException(("interval must be > 0").toString());
        }
        valid = randomizationFactor >= 0.0d && randomizationFactor <= 1.0d;
        if (!valid) {
            throw new IllegalArgumentException(("randomizationFactor must be in range [0, 1]").toString());
        }
        valid = multiplier > 1.0d;
        if (!valid) {
            throw new IllegalArgumentException(("multiplier must be > 1").toString());
        }
        if (attempt >= 0) {
            attemptValid = true;
        }
        if (!attemptValid) {
            throw new IllegalArgumentException(("attempt must be >= 0").toString());
        }
        long minimumDelay = 0;
        long maximumDelay = 0;
        // Attempt 0 leaves both bounds at 0, so the first try has no delay; otherwise, e.g.
        // interval 1000, attempt 3, multiplier 2 and factor 0.5 give 1000 * 2^2 = 4000 and bounds
        // 2000 and 6000.
        if (attempt != 0) {
            double exponentialDelay = ((double) interval) * Math.pow(multiplier, ((double) attempt) - 1.0d);
            minimumDelay = kotlin.math.MathKt.roundToLong((1 - randomizationFactor) * exponentialDelay);
            maximumDelay = kotlin.math.MathKt.roundToLong((1 + randomizationFactor) * exponentialDelay);
        }
        // The observer sees the maximum before the minimum, once per call.
        if (observer != null) {
            observer.onMaxDelay(maximumDelay);
            observer.onMinDelay(minimumDelay);
        }
        if (minimumDelay != maximumDelay) {
            // Random.nextLong excludes the upper bound, so the example delay falls in [2000,
            // 6000); a factor of 0 makes the bounds equal and skips the random draw.
            delay = kotlin.random.Random.Default.nextLong(minimumDelay, maximumDelay);
        } else {
            delay = minimumDelay;
        }
        return delay;
    }

    public static final long jitteredBackoffWithUnit(long interval, TimeUnit timeUnit, int attempt, double randomizationFactor, double multiplier) {
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        // TimeUnit.convert truncates toward zero, so 1500 microseconds becomes 1 ms and any
        // interval under 1 ms becomes 0 and fails the interval check.
        return jitteredBackoffWithDefaults$default(TimeUnit.MILLISECONDS.convert(interval, timeUnit), attempt, randomizationFactor, multiplier, null, 16, null);
    }

    // Applies the default (null) observer when bit 16 of the mask is set.
    public static long jitteredBackoffWithDefaults$default(long interval, int attempt, double randomizationFactor, double multiplier, BackoffObserver observer, int mask, Object marker) {
        if ((mask & 16) != 0) {
            observer = null;
        }
        return jitteredBackoff(interval, attempt, randomizationFactor, multiplier, observer);
    }

    public static final <T extends Throwable> T removeClassFrames(T receiver, Class<?> clazz) {
        Intrinsics.checkNotNullParameter(receiver, "$this$removeClassFromStacktrace");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // getName gives the binary name, e.g. Outer$Inner for a nested class, which is the form
        // stack frames report.
        String name = clazz.getName();
        Intrinsics.checkNotNullExpressionValue(name, "clazz.name");
        return removeClassNameFrames(receiver, name);
    }

    // Drops every frame up to and including the last frame of the given class.
    public static final <T extends Throwable> T removeClassNameFrames(T receiver, String className) {
        Intrinsics.checkNotNullParameter(receiver, "$this$removeClassFromStacktrace");
        Intrinsics.checkNotNullParameter(className, "className");
        StackTraceElement[] stackTrace = receiver.getStackTrace();
        Intrinsics.checkNotNullExpressionValue(stackTrace, "stackTrace");
        int length = stackTrace.length;
        int lastIndex = -1;
        // Scans from the bottom of the trace so the last matching frame wins; e.g. frames A, X, B,
        // X, C with class X keep only C, and no match leaves the trace untouched.
        for (int index = length - 1; index >= 0; index--) {
            StackTraceElement element = stackTrace[index];
            Intrinsics.checkNotNullExpressionValue(element, "it");
            if (Intrinsics.areEqual(element.getClassName(), className)) {
                lastIndex = index;
                break;
            }
        }
        if (lastIndex >= 0) {
            StackTraceElement[] currentStackTrace = receiver.getStackTrace();
            Intrinsics.checkNotNullExpressionValue(currentStackTrace, "stackTrace");
            lastIndex++;
            receiver.setStackTrace(kotlin.collections.ArraysKt.copyOfRange(currentStackTrace, lastIndex, receiver.getStackTrace().length));
        }
        return receiver;
    }
}
