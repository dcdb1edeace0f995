/*
 * A runtime exception that also serves as a text source for error screens. Its description is the
 * primary text and its title is the secondary text. Each falls back to a generic technical-error
 * string from resources when unset.
 */
package se.zendeno.postcards.paymentflow.cardpayment;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.util.TextProvider;

public final class CardPaymentError extends RuntimeException implements TextProvider {

    private String title;
    private String description;

    @Override public CharSequence getPrimaryText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // A null description means no specific message exists, so the generic technical
        // description is read from the given context instead.
        String str = this.description;
        if (str == null) {
            str = context.getString(R.string.error_generic_technical_description);
            Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.stri…ic_technical_description)");
        }
        return str;
    }

    @Override public CharSequence getSecondaryText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        String str = this.title;
        if (str == null) {
            str = context.getString(R.string.error_generic_technical);
            Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.stri….error_generic_technical)");
        }
        return str;
    }
}
