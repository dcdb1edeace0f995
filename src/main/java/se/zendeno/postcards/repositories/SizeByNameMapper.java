/*
 * RxJava map step that returns the first size in the list whose name equals the stored
 * PostcardSizeName.
 */
package se.zendeno.postcards.repositories;

import java.util.List;
import java.util.NoSuchElementException;

import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.PostcardSizeName;

final class SizeByNameMapper<T, R> implements io.reactivex.functions.Function<List<PostcardSize>, PostcardSize> {
    final PostcardSizeName postcardSizeName;

    @Override
    public final PostcardSize apply(List<PostcardSize> cardSizes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardSizes, "cardSizes");
        for (Object obj : cardSizes) {
            // Names are compared by identity with ==; if a name appears twice, the earliest entry
            // wins.
            if (((PostcardSize) obj).getName() == SizeByNameMapper.this.postcardSizeName) {
                return (PostcardSize) obj;
            }
        }
        // Reached on an empty list or when no entry has the name; the exception fails the
        // enclosing Single.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    SizeByNameMapper(PostcardSizeName postcardSizeName) {
        this.postcardSizeName = postcardSizeName;
    }
}
