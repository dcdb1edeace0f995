/*
 * Turns any error from a search into an Error search result, so an RxJava chain can recover with a
 * value instead of terminating.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ErrorMapper<T, R> implements Function<Throwable, SearchPresenterImpl.SearchResult> {
    /**
     * A single shared instance holds no state, so every chain can reuse it.
     */
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    @Override
    public final SearchPresenterImpl.SearchResult apply(Throwable e) {
        // A null throwable fails here with an exception rather than being wrapped.
        Intrinsics.checkNotNullParameter(e, "e");
        return new SearchPresenterImpl.SearchResult.Error(e);
    }
}
