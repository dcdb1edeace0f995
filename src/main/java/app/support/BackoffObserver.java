package app.support;

/**
 * Simple observer for which limits the backoff calculation gives on each call.
 */
public final class BackoffObserver {

    public final void onMinDelay(long minDelay) {
        throw null;
    }

    public final void onMaxDelay(long maxDelay) {
        throw null;
    }
}
