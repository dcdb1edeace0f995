/*
 * RxJava map step applied after empty-list defaulting; it returns a new list sorted by size name
 * with SizeNameComparator and leaves the input untouched.
 */
package se.zendeno.postcards.repositories;

import java.util.List;

import se.zendeno.postcards.data.PostcardSize;

final class SortSizesByNameMapper<T, R> implements io.reactivex.functions.Function<List<PostcardSize>, List<PostcardSize>> {
    public static final SortSizesByNameMapper INSTANCE = new SortSizesByNameMapper<>();

    SortSizesByNameMapper() {
    }

    @Override
    public final List<PostcardSize> apply(List<PostcardSize> cardSizes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardSizes, "cardSizes");
        return kotlin.collections.CollectionsKt.sortedWith(cardSizes, new SizeNameComparator<>());
    }
}
