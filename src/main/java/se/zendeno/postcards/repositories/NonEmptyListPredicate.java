package se.zendeno.postcards.repositories;

import java.util.List;

import se.zendeno.postcards.data.PostcardSize;

/**
 * Lets through only non-empty size lists, so the empty initial value never reaches observers.
 */
final class NonEmptyListPredicate<T> implements io.reactivex.e0.n<List<PostcardSize>> {
    public static final NonEmptyListPredicate INSTANCE = new NonEmptyListPredicate<>();

    NonEmptyListPredicate() {
    }

    @Override
    public final boolean a(List<PostcardSize> it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return !it.isEmpty();
    }
}
