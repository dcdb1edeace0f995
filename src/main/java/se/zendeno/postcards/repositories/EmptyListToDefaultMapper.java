/*
 * Stateless RxJava map step that replaces an empty size list with the default list from
 * allCardSizes and passes any non-empty list through unchanged.
 */
package se.zendeno.postcards.repositories;

import java.util.List;

import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.PostcardSizesKt;

final class EmptyListToDefaultMapper<T, R> implements io.reactivex.functions.Function<List<PostcardSize>, List<PostcardSize>> {
    public static final EmptyListToDefaultMapper INSTANCE = new EmptyListToDefaultMapper<>();

    EmptyListToDefaultMapper() {
    }

    @Override
    public final List<PostcardSize> apply(List<PostcardSize> it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        boolean isEmpty = it.isEmpty();
        List<PostcardSize> list = it;
        // Example: an empty list, such as the size subject's initial value, yields allCardSizes();
        // a list with one size is returned as is.
        if (isEmpty) {
            list = PostcardSizesKt.allCardSizes();
        }
        return list;
    }
}
