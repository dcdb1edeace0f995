/*
 * Exception for checkout failures that extends ApiException, passing it the status and message and
 * adding a required CheckoutErrorReason.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiException;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutException extends ApiException {
    private final int status;
    private final String message;

    private final CheckoutErrorReason reason;

    /**
     * status and message are sent to ApiException first; the message and reason are then
     * null-checked and stored locally.
     */
    public CheckoutException(int status, String message, CheckoutErrorReason reason) {
        super(status, message);
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.status = status;
        this.message = message;
        this.reason = reason;
    }

    public final CheckoutErrorReason getReason() {
        return reason;
    }

    /**
     * Returns the locally stored message, not whatever the superclass holds.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
