/*
 * Adapts a no-argument Kotlin function to a Runnable; run throws NullPointerException if the
 * function returns null.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class FunctionRunnable implements Runnable {
    private final Function0 action;

    FunctionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
    }
}
