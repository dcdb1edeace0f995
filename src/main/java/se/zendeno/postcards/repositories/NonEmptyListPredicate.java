/*
 * Stateless RxJava filter that lets a size list through only when it has at least one element, so
 * an empty list never reaches the downstream steps.
 */
package se.zendeno.postcards.repositories;

import java.util.List;

import se.zendeno.postcards.data.PostcardSize;

final class NonEmptyListPredicate<T> implements io.reactivex.functions.Predicate<List<PostcardSize>> {
    public static final NonEmptyListPredicate INSTANCE = new NonEmptyListPredicate<>();

    NonEmptyListPredicate() {
    }

    @Override
    public final boolean test(List<PostcardSize> it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return !it.isEmpty();
    }
}
