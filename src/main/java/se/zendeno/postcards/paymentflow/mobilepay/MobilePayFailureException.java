/*
 * Holds a numeric MobilePay error code, which is also the exception message, and turns it into
 * user-facing texts. The primary text depends on the code. The secondary text is always the same
 * general payment-failed string.
 */
package se.zendeno.postcards.paymentflow.mobilepay;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.util.TextProvider;

public final class MobilePayFailureException extends RuntimeException implements TextProvider {

    /**
     * Companion has no members; its marker constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    private final int errorCode;

    public MobilePayFailureException(int errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    @Override
    public CharSequence getPrimaryText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string;
        // Codes map to strings as follows: 3 gives the outdated message, 6 and 8 give the timeout
        // message, 7 gives the limit-exceeded message, and every other code gives the generic
        // failure description. For example, 8 passes the checks for 3 and 6, fails code == 7 and
        // then fails code != 8, so it leaves the inner if and reaches the timeout string.
        int code = this.errorCode;
        if (code != 3) {
            if (code != 6) {
                if (code == 7) {
                    string = context.getString(R.string.error_mobile_pay_error_limitExceeded);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…_pay_error_limitExceeded)");
                    return string;
                } else if (code != 8) {
                    string = context.getString(R.string.error_mobile_pay_payment_failed_description);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…yment_failed_description)");
                    return string;
                }
            }
            string = context.getString(R.string.error_mobile_pay_error_timeout);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…mobile_pay_error_timeout)");
            return string;
        }
        string = context.getString(R.string.error_mobile_pay_error_outdated);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…obile_pay_error_outdated)");
        return string;
    }

    @Override
    public CharSequence getSecondaryText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.error_mobile_pay_payment_failed);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…obile_pay_payment_failed)");
        return string;
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
