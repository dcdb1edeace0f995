/*
 * Throwable that pairs a decline reason with a message; the reason is required, and the message is
 * required except through the mask bridge.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentDeclinedException extends Throwable {

    /**
     * The implicit super() call gives Throwable no message of its own. getMessage is overridden to
     * return this field instead.
     */
    private final String message;
    private final PaymentDeclineReason reason;

    public final PaymentDeclineReason getReason() {
        return this.reason;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return this.message;
    }

    public PaymentDeclinedException(PaymentDeclineReason reason, String message) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(message, "message");
        this.reason = reason;
        this.message = message;
    }

    // Default-argument bridge: the message falls back to the reason's name when bit 2 of mask is set.
    public PaymentDeclinedException(PaymentDeclineReason reason, String message, int mask, DefaultConstructorMarker marker) {
        this(reason, (mask & 2) != 0 ? reason.name() : message);
    }
}
