/*
 * Used in ToolPresenterImpl.onStarted to plug the three ErrorReporting handler classes into
 * subscribe calls as error callbacks.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx consumer
final class Function1Consumer implements io.reactivex.functions.Consumer {
    private final Function1 function;

    Function1Consumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // The function's result must be non-null, otherwise accept throws; the handlers used here
        // always return Unit.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
    }
}
