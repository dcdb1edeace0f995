/*
 * Unchecked exception wrapping the cause of a failed mobile payment. Through TextProvider it
 * supplies two localized strings, read from the given Context's string resources: a payment-failed
 * description as primary text and an unknown-failure message as secondary text.
 */
package se.zendeno.postcards.paymentflow.mobilepay;

import android.content.Context;

import se.zendeno.postcards.common.util.TextProvider;
import se.brarafen.riktigavykort.R;

public final class MobilePayFailureUnknownException extends RuntimeException implements TextProvider {
    /**
     * RuntimeException(Throwable) keeps the cause and derives this exception's message from
     * cause.toString(), or null if the cause is null.
     */
    public MobilePayFailureUnknownException(Throwable throwable) {
        super(throwable);
    }

    @Override // se.zendeno.postcards.common.util.TextProvider
    public CharSequence getPrimaryText(Context context) {
        String string = context.getString(R.string.error_mobile_pay_payment_failed_description);
        return string;
    }

    @Override // se.zendeno.postcards.common.util.TextProvider
    public CharSequence getSecondaryText(Context context) {
        String string = context.getString(R.string.error_mobile_pay_payment_failed_unknown);
        return string;
    }
}
