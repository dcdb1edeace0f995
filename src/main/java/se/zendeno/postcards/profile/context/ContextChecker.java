/*
 * Provides a single check that throws when given a null Context and has no other effect.
 */
package se.zendeno.postcards.profile.context;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextChecker {
    public final void checkContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
