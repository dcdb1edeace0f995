/*
 * Gives each sent postcard the bleed ratio of a matching size from a list captured at
 * construction. For every card it scans the sizes in order, takes the first match under the rule
 * noted in the loop, and adds a copy of the card with that size's bleed ratio. The output keeps
 * the input order.
 */
package se.zendeno.postcards.profile.sentpostcards;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.SentPostcard;

public final class PostcardSizeMapper<T, R> implements Function<Iterable<SentPostcard>, List<SentPostcard>> {
    final List sizes;

    public PostcardSizeMapper(List list) {
        this.sizes = list;
    }

    @Override
    public final List<SentPostcard> apply(Iterable<SentPostcard> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Presizes the result to the input's size when the input is a Collection, otherwise to 10.
        // For example, a three-card list allocates 3 slots.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(it, 10));
        for (SentPostcard sentPostcard : it) {
            // The scan restarts from the first size for every card.
            Object obj = this.sizes;
            Intrinsics.checkNotNullExpressionValue(obj, "sizes");
            // Square cards take the first size flagged by isA51(), all others the first A5 size.
            Iterator iterator = ((Iterable) obj).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // Running off the end leaves obj null. A card with no matching size then makes
                    // checkNotNull below throw, which fails the whole mapping.
                    obj = null;
                    break;
                }
                obj = iterator.next();
                PostcardSize postcardSize = (PostcardSize) obj;
                if (sentPostcard.getFormat() == PostcardFormat.SQUARE) {
                    if (postcardSize.isA51()) {
                        break;
                    }
                } else if (postcardSize.getName() == PostcardSizeName.A5) {
                    break;
                }
            }
            Intrinsics.checkNotNull(obj);
            arrayList.add(SentPostcard.copy$default(sentPostcard, null, null, null, null, null, 0, ((PostcardSize) obj).getBleedRatio(), 63, null));
        }
        return arrayList;
    }
}
