/*
 * Signals that MobilePay is not installed and gives fixed user-facing texts: the primary text is
 * the not-installed description and the secondary text is the plain not-installed string. The
 * class has no constructor arguments, so it carries no message or cause.
 */
package se.zendeno.postcards.paymentflow.mobilepay;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.util.TextProvider;

public final class MobilePayNotInstalledException extends RuntimeException implements TextProvider {

    @Override
    public CharSequence getPrimaryText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.error_mobile_pay_not_installed_description);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…ot_installed_description)");
        return string;
    }

    @Override
    public CharSequence getSecondaryText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.error_mobile_pay_not_installed);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…mobile_pay_not_installed)");
        return string;
    }

}
