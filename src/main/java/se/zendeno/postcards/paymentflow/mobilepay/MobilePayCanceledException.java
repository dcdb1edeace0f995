/*
 * Unchecked exception carrying a fixed message for a canceled mobile payment.
 */
package se.zendeno.postcards.paymentflow.mobilepay;

public final class MobilePayCanceledException extends RuntimeException {

    public MobilePayCanceledException() {
        super("Mobile pay canceled");
    }
}
