/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so accept forwards each value, here
 * an error, to invoke unchanged.
 */
package se.zendeno.postcards.profile.languageandregion.presentation;

import kotlin.jvm.functions.Function1;

final class FunctionErrorConsumer implements io.reactivex.functions.Consumer {
    private final /* synthetic */ Function1 onError;

    FunctionErrorConsumer(Function1 lVar) {
        this.onError = lVar;
    }

    public final void accept(Object obj) {
        this.onError.invoke(obj);
    }
}
