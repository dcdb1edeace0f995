/*
 * Supplies a primary and a secondary text, each resolved against a Context.
 */
package se.zendeno.postcards.common.util;

import android.content.Context;

public interface TextProvider {
    CharSequence getPrimaryText(Context context);

    CharSequence getSecondaryText(Context context);
}
