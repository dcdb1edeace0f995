/*
 * Turns a Throwable into a failed OperationState: MissingRecipientsException maps to
 * MISSING_RECIPIENTS, and every other throwable, including null, maps to FAILURE.
 */
package se.zendeno.postcards.repositories;

public final class ErrorMapper {
    public static final OperationState mapError(Throwable th) {
        return toOperationResult(th);
    }

    private static final OperationState toOperationResult(Throwable th) {
        return th instanceof MissingRecipientsException ? new OperationState.Failed(OperationError.MISSING_RECIPIENTS) : new OperationState.Failed(OperationError.FAILURE);
    }
}
