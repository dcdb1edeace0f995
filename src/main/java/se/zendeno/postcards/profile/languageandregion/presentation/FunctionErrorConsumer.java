package se.zendeno.postcards.profile.languageandregion.presentation;

import kotlin.jvm.b.l;

/**
 * Error handler that passes each error unchanged to the wrapped function.
 */
final class FunctionErrorConsumer implements io.reactivex.e0.g_2 {
    private final /* synthetic */ l onError;

    FunctionErrorConsumer(l lVar) {
        this.onError = lVar;
    }

    public final void accept(Object obj) {
        // The object is handed on as is, with no type check here.
        this.onError.o(obj);
    }
}
