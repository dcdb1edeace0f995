/*
 * Maps a retry attempt number to a delay; FlowableRetryKt reads attempt 1 as milliseconds.
 */
package com.melsanor.apputils.rxjava.util;

public interface BackoffStrategy {
    long delayFor(int attempt);
}
