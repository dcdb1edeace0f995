/*
 * Classifies operation failures by whether a retry may help: FAILURE allows a retry,
 * MISSING_RECIPIENTS does not.
 */
package se.zendeno.postcards.repositories;

public enum OperationError {
    FAILURE(true),
    MISSING_RECIPIENTS(false);

    private final boolean isRetryable;

    private OperationError(boolean isRetryable) {
        this.isRetryable = isRetryable;
    }

    public final boolean isRetryable() {
        return this.isRetryable;
    }
}
