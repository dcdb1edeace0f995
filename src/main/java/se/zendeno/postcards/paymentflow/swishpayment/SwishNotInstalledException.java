/*
 * Error for Swish not being installed, giving localized headline and description text.
 */
package se.zendeno.postcards.paymentflow.swishpayment;

import android.content.Context;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.util.TextProvider;

public final class SwishNotInstalledException extends RuntimeException implements TextProvider {

    public SwishNotInstalledException(Throwable cause) {
        super(cause);
    }

    @Override
    public CharSequence getPrimaryText(Context context) {
        // As in the other Swish errors, the primary text is the description and the secondary text
        // is the short headline.
        String string = context.getString(R.string.error_swish_not_installed_description);
        return string;
    }

    @Override
    public CharSequence getSecondaryText(Context context) {
        String string = context.getString(R.string.error_swish_not_installed);
        return string;
    }
}
