/*
 * Joins the full list of font families with the currently selected family into list items flagged
 * as selected or not. It implements the RxJava BiFunction shape so it can be handed directly to
 * Observable.combineLatest.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.BiFunction;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.FontFamily;
import se.zendeno.postcards.data.FontFamilyListItem;

final class FontListCombiner<T1, T2, R> implements BiFunction<List<FontFamily>, FontFamily, List<FontFamilyListItem>> {
    /**
     * A single shared instance is enough because combine keeps no state between calls.
     */
    public static final FontListCombiner instance = new FontListCombiner();

    FontListCombiner() {
    }

    @Override
    public List<FontFamilyListItem> apply(List<FontFamily> list, FontFamily fontFamily) {
        return combine(list, fontFamily);
    }

    // Marks the entry whose font name matches the selected font.
    public final List<FontFamilyListItem> combine(List<FontFamily> fontFamilies, FontFamily selectedFont) {
        Intrinsics.checkNotNullParameter(fontFamilies, "fontFamilies");
        Intrinsics.checkNotNullParameter(selectedFont, "selectedFont");
        // The input is always a Collection, so the initial capacity is its size; 10 would only be
        // used for a non-collection iterable.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(fontFamilies, 10));
        for (FontFamily fontFamily : fontFamilies) {
            // Comparison is by font name only and is null-safe, so two families sharing a name are
            // both flagged. For example, families A, B, C with B selected give (A,false),
            // (B,true), (C,false), and an empty input gives an empty list.
            arrayList.add(new FontFamilyListItem(fontFamily, Intrinsics.areEqual(selectedFont.getFontName(), fontFamily.getFontName())));
        }
        return arrayList;
    }
}
