/*
 * A package-private immutable pair. Both fields are set once in the constructor, and the retry
 * number is whatever the zipping side supplies, with no range check here.
 */
package com.melsanor.apputils.rxjava.util;

import org.jetbrains.annotations.NotNull;

/**
 * An upstream error paired with its 1-based attempt number, as RetryHandler zips them.
 */
final class AddressRepository {
    @NotNull
    private final Throwable throwable;
    private final int retry;

    AddressRepository(@NotNull Throwable throwable, int retry) {
        this.throwable = throwable;
        this.retry = retry;
    }

    @NotNull
    public final Throwable getThrowable() {
        return this.throwable;
    }

    public final int getRetry() {
        return this.retry;
    }
}
