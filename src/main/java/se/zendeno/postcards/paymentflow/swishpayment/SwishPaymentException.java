/*
 * Wraps any failure of the Swish payment finalization and turns it into display text. Known
 * server-side errors keep their own mapped message, and all other causes get a generic Swish
 * failure message.
 */
package se.zendeno.postcards.paymentflow.swishpayment;

import android.content.Context;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.util.TextProvider;
import se.zendeno.postcards.network.postcardsapi.CheckoutException;
import se.zendeno.postcards.network.postcardsapi.PaymentDeclinedException;
import se.zendeno.postcards.util.ErrorMessageMapper;

public final class SwishPaymentException extends RuntimeException implements TextProvider {

    public SwishPaymentException(Throwable cause) {
        super(cause);
    }

    @Override
    public CharSequence getPrimaryText(Context context) {
        CharSequence string;
        // Only declined-payment and checkout errors carry a message worth showing; for example, a
        // wrapped network timeout falls to the generic description.
        if (getCause() instanceof PaymentDeclinedException || getCause() instanceof CheckoutException) {
            string = ErrorMessageMapper.INSTANCE.getErrorDescription(context, getCause());
        } else {
            string = context.getString(R.string.error_swish_payment_failed_description);
        }
        return string;
    }

    @Override
    public CharSequence getSecondaryText(Context context) {
        // The headline is the same whatever the cause.
        String string = context.getString(R.string.error_swish_payment_failed);
        return string;
    }
}
