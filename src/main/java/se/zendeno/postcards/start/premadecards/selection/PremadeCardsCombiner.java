/*
 * Pairs each premade card with one postcard size and keeps the cards' order: square cards take the
 * first size whose isA51 is true, and other formats take the first size named A5. The presenter
 * uses it with combineLatest, so apply runs again whenever either list changes.
 */
package se.zendeno.postcards.start.premadecards.selection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import se.zendeno.postcards.data.CardCategory.PremadeCardCategory.PremadeCard;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.PostcardSizeName;

// Pairs each premade card with the postcard size matching its format
public final class PremadeCardsCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction<T1, T2, R> {
    @Override
    public final R apply(T1 t1, T2 t2) {
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        // t1 must be the PremadeCard list and t2 the PostcardSize list, because these casts do not
        // check element types.
        Iterable sizes = (List) t2;
        Iterable cards = (List) t1;
        // The list is presized to the card count because exactly one pair is added per card.
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(cards, 10));
        for (final PremadeCard premadeCard : (Iterable<PremadeCard>) cards) {
            PostcardFormat format = premadeCard.getFormat();
            PostcardFormat square = PostcardFormat.SQUARE;
            Object match = null;
            l1: {
                Object candidate;
                if (format == square) {
                    Iterator iterator = sizes.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break l1;
                        }
                        candidate = iterator.next();
                    } while (!((PostcardSize) candidate).isA51());
                } else {
                    Iterator iterator = sizes.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break l1;
                        }
                        candidate = iterator.next();
                    } while ((((PostcardSize) candidate).getName() == PostcardSizeName.A5 ? 1 : 0) == 0);
                }
                match = candidate;
            }
            // Every card needs a match. Given sizes [s1, s2] where only s2 is named A5 and neither
            // is isA51, a non-square card gets s2, but a square card leaves match null, so this
            // check throws and the stream errors.
            Intrinsics.checkNotNull(match);
            PostcardSize postcardSize = (PostcardSize) match;
            collection.add(new Pair<>(premadeCard, postcardSize));
        }
        return (R) collection;
    }
}
