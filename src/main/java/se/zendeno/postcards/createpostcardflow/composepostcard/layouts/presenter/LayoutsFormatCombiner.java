/*
 * The combiner for combineLatest, which wraps each layout with the currently selected format and
 * keeps the list order.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.BiFunction;

import se.zendeno.postcards.data.LayoutWithFormat;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardLayout;

final class LayoutsFormatCombiner<T1, T2, R> implements BiFunction<List<? extends PostcardLayout>, PostcardFormat, List<? extends LayoutWithFormat>> {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final LayoutsFormatCombiner INSTANCE = new LayoutsFormatCombiner();

    LayoutsFormatCombiner() {
    }

    @Override
    public final List<LayoutWithFormat> apply(List<? extends PostcardLayout> layouts, PostcardFormat format) {
        // Presizes the list to the input's size, or 10 if it is not a Collection. An empty layout
        // list yields an empty result, and three layouts give three pairs that share the same
        // format.
        ArrayList<LayoutWithFormat> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(layouts, 10));
        for (PostcardLayout layout : layouts) {
            result.add(new LayoutWithFormat(layout, format));
        }
        return result;
    }
}
