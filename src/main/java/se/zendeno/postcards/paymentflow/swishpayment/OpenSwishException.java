/*
 * Error raised when Swish cannot be opened, giving localized headline and description text for the
 * error display.
 */
package se.zendeno.postcards.paymentflow.swishpayment;

import android.content.Context;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.util.TextProvider;

public final class OpenSwishException extends RuntimeException implements TextProvider {

    public OpenSwishException(Throwable cause) {
        super(cause);
    }

    @Override
    public CharSequence getPrimaryText(Context context) {
        // The primary text is the longer description, and the secondary text below is the short
        // headline.
        String string = context.getString(R.string.error_open_swish_description);
        return string;
    }

    @Override
    public CharSequence getSecondaryText(Context context) {
        String string = context.getString(R.string.error_open_swish);
        return string;
    }
}
