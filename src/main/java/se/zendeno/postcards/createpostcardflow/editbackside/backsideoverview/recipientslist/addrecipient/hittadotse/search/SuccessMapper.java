/*
 * Wraps a non-null recipient list in a Success search result. The raw apply(Object) casts its
 * argument to List and delegates to the typed apply, which lets the class serve as an untyped
 * RxJava Function.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Recipient;

final class SuccessMapper<T, R> implements Function {
    public static final SuccessMapper INSTANCE = new SuccessMapper();

    public final SearchPresenterImpl.SearchResult apply(List<Recipient> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new SearchPresenterImpl.SearchResult.Success(it);
    }

    @Override
    public Object apply(Object o) {
        // An argument that is not a List throws ClassCastException here.
        return apply((List) o);
    }
}
