/*
 * Adds a launch flag to the intent in place and returns the same Intent, since addFlags changes
 * its receiver and returns it, which lets callers chain the call.
 */
package d.b.a.intent;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class IntentKt {
    public static final Intent openInNewTask(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$openInNewTask");
        intent = intent.addFlags(268435456);
        Intrinsics.checkNotNullExpressionValue(intent, "addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)");
        return intent;
    }
}
