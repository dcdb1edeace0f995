/*
 * Combines a loaded premade card and its bleed percentage into a Pair, card first, as the zip step
 * in PreviewPresenterImpl.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import se.zendeno.postcards.data.CardCategory;

public final class CardBleedZipper<T1, T2, R> implements io.reactivex.functions.BiFunction {

    @Override
    public final Object apply(Object t, Object u) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        Intrinsics.checkParameterIsNotNull(u, "u");
        // The casts assume the card arrives first and the Float second; swapped inputs throw
        // ClassCastException.
        Float bleedPercentage = (Float) u;
        CardCategory.PremadeCardCategory.PremadeCard premadeCard = (CardCategory.PremadeCardCategory.PremadeCard) t;
        return new Pair(premadeCard,bleedPercentage);
    }
}
