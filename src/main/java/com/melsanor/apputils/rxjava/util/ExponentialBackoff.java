/*
 * Backoff strategy whose delay for each retry comes from BackoffKt.jitteredBackoffWithUnit and is
 * then clamped into the configured minimum and maximum. The constructor checks the parameters in a
 * fixed order and throws IllegalArgumentException at the first one that fails. A constructed
 * instance therefore always has delayFactor at least 1, 0 <= minDelay < maxDelay,
 * randomizationFactor within [0, 1] and a positive multiplier. All six fields are final and take
 * part in equals, hashCode and toString, so two instances with equal settings compare equal.
 */
package com.melsanor.apputils.rxjava.util;

import app.support.BackoffKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.TimeUnit;

public final class ExponentialBackoff implements BackoffStrategy {
    /**
     * Unit for delayFactor, minDelay and maxDelay; delayFor converts both bounds to milliseconds
     * with it.
     */
    private final TimeUnit timeUnit;
    private final double multiplier;
    private final double randomizationFactor;
    private final long delayFactor;
    private final long minDelay;
    private final long maxDelay;
    
    @Override
    public final long delayFor(int retry) {
        long defaultDelay = BackoffKt.jitteredBackoffWithUnit(this.delayFactor, this.timeUnit, retry, this.randomizationFactor, this.multiplier);
        // The result is in milliseconds, which RetryDelay feeds to a millisecond timer; with the
        // default settings it is clamped into 0..60000. coerceIn needs min <= max, which the
        // constructor's minDelay < maxDelay check guarantees.
        return RangesKt.coerceIn(defaultDelay, this.timeUnit.toMillis(this.minDelay), this.timeUnit.toMillis(this.maxDelay));
    }

    public ExponentialBackoff(long delayFactor, @NotNull TimeUnit timeUnit, long minDelay, long maxDelay, double randomizationFactor, double multiplier) {
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        this.timeUnit = timeUnit;
        this.multiplier = multiplier;
        this.randomizationFactor = randomizationFactor;
        this.delayFactor = delayFactor;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        int valid;
        // Checks stop at the first failure: ExponentialBackoff(1, SECONDS, 5, 5, ...) passes the
        // first two checks and throws the min/max message.
        if (this.delayFactor >= (long)1) {
            valid = 1;
        } else {
            valid = 0;
        }

        if (valid == 0) {
            throw new IllegalArgumentException("Delay factor must be >= 1".toString());
        } else {
            if (this.minDelay >= (long) 0) {
                valid = 1;
            } else {
                valid = 0;
            }

            if (valid == 0) {
                throw new IllegalArgumentException("Min delay must be >= 0".toString());
            } else {
                if (this.minDelay < this.maxDelay) {
                    valid = 1;
                } else {
                    valid = 0;
                }

                if (valid == 0) {
                    throw new IllegalArgumentException("Min delay must be less than the max delay".toString());
                } else {
                    // Both ends are inclusive; NaN fails the comparison and is rejected, as it is
                    // by the multiplier check below.
                    if (this.randomizationFactor >= (double)0.0F && this.randomizationFactor <= (double)1.0F) {
                        valid = 1;
                    } else {
                        valid = 0;
                    }

                    if (valid == 0) {
                        throw new IllegalArgumentException("randomizationFactor must be in range [0, 1]".toString());
                    } else {
                        if (this.multiplier > (double)0) {
                            valid = 1;
                        } else {
                            valid = 0;
                        }

                        if (valid == 0) {
                            throw new IllegalArgumentException("multiplier must be > 0".toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills defaults for arguments whose mask bit is set: 4 gives minDelay 0, 8 gives maxDelay
     * Long.MAX_VALUE, 16 gives randomizationFactor 0.5 and 32 gives multiplier 2.0; delayFactor
     * and timeUnit have no default. With bit 8 and SECONDS, TimeUnit's saturating conversion keeps
     * the upper bound at Long.MAX_VALUE milliseconds.
     */
    public ExponentialBackoff(long delayFactor, TimeUnit timeUnit, long minDelay, long maxDelay, double randomizationFactor, double multiplier, int mask, DefaultConstructorMarker marker) {
        this(delayFactor, timeUnit,
                (mask & 4) != 0 ? 0L : minDelay,
                (mask & 8) != 0 ? Long.MAX_VALUE : maxDelay,
                (mask & 16) != 0 ? 0.5D : randomizationFactor,
                (mask & 32) != 0 ? 2.0D : multiplier);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof ExponentialBackoff) {
                ExponentialBackoff other = (ExponentialBackoff)obj;
                // Doubles are compared with Double.compare, so 0.0 and -0.0 count as different,
                // which matches Double.hashCode in hashCode.
                if (this.delayFactor == other.delayFactor && Intrinsics.areEqual(this.timeUnit, other.timeUnit) && this.minDelay == other.minDelay && this.maxDelay == other.maxDelay && Double.compare(this.randomizationFactor, other.randomizationFactor) == 0 && Double.compare(this.multiplier, other.multiplier) == 0) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Combines the six fields equals compares, each step multiplying by 31, in the order
     * delayFactor, timeUnit, minDelay, maxDelay, randomizationFactor, multiplier.
     */
    public int hashCode() {
        long longValue = this.delayFactor;
        int result = Long.hashCode(longValue) * 31;
        TimeUnit unit = this.timeUnit;
        // timeUnit is never null after the constructor's check, so the 0 branch does not occur.
        int partial = unit != null ? unit.hashCode() : 0;
        longValue = this.minDelay;
        result = (result + partial) * 31 + Long.hashCode(longValue);
        longValue = this.maxDelay;
        result = (result * 31 + Long.hashCode(longValue)) * 31;
        double doubleValue = this.randomizationFactor;
        int doubleHash = Double.hashCode(doubleValue);
        partial = (result + doubleHash) * 31;
        doubleValue = this.multiplier;
        return partial + Double.hashCode(doubleValue);
    }

    @NotNull
    public String toString() {
        long delayFactor = this.delayFactor;
        TimeUnit timeUnit = this.timeUnit;
        long minDelay = this.minDelay;
        long maxDelay = this.maxDelay;
        double randomizationFactor = this.randomizationFactor;
        double multiplier = this.multiplier;
        String text = "ExponentialBackoff(delayFactor=" + delayFactor + ", timeUnit=" + timeUnit + ", minDelay=" + minDelay + ", maxDelay=" + maxDelay + ", randomizationFactor=" + randomizationFactor + ", multiplier=" + multiplier + ")";
        return text;
    }
}
