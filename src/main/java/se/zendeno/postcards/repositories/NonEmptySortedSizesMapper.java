/*
 * RxJava map step that returns a new list of the sizes sorted by name with
 * SizeNameComparatorSorted. The input list is not modified, and sizes with equal names keep their
 * input order because sortedWith is stable.
 */
package se.zendeno.postcards.repositories;

import java.util.List;

import se.zendeno.postcards.data.PostcardSize;

final class NonEmptySortedSizesMapper<T, R> implements io.reactivex.functions.Function<List<PostcardSize>, List<PostcardSize>> {
    public static final NonEmptySortedSizesMapper INSTANCE = new NonEmptySortedSizesMapper<>();

    NonEmptySortedSizesMapper() {
    }

    @Override
    public final List<PostcardSize> apply(List<PostcardSize> cardSizes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardSizes, "cardSizes");
        return kotlin.collections.CollectionsKt.sortedWith(cardSizes, new SizeNameComparatorSorted<>());
    }
}
