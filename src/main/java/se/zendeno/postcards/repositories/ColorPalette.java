/*
 * Holds a fixed list of packed int color values and exposes it as an RxJava Single, together with
 * a default color taken from the end of the same list. The list is built once per instance and
 * wrapped at construction, so every subscriber to that instance's Single receives the same list
 * object.
 */
package se.zendeno.postcards.repositories;

import java.util.List;

public final class ColorPalette {
    /**
     * Eighty values are written as long literals and narrowed to int; the cast keeps the low 32
     * bits, so literals above Integer.MAX_VALUE become negative ints. Order matters because the
     * last entry becomes the default color.
     */
    private final List<Integer> colors = kotlin.collections.CollectionsKt.listOf(
            (int) 4292455625L, (int) 4294952388L, (int) 4294555832L, (int) 4293970847L, (int) 4294631849L,
            (int) 4292798636L, (int) 4290434726L, (int) 4290436050L, (int) 4289578461L, (int) 4289114323L,
            (int) 4294967295L, (int) 4291133876L, (int) 4294484643L, (int) 4294085772L, (int) 4293570421L,
            (int) 4294235265L, (int) 4291747461L, (int) 4287939204L, (int) 4287940796L, (int) 4287016144L,
            (int) 4286220220L, (int) 4286871997L, (int) 4292335575L, (int) 4290206622L, (int) 4294217615L,
            (int) 4292895073L, (int) 4292908370L, (int) 4294825581L, (int) 4290433121L, (int) 4285574246L,
            (int) 4285773227L, (int) 4284388035L, (int) 4283132587L, (int) 4290888129L, (int) 4289543562L,
            (int) 4291775349L, (int) 4291895585L, (int) 4292574520L, (int) 4294166111L, (int) 4289119306L,
            (int) 4283600205L, (int) 4284129437L, (int) 4284124832L, (int) 4281094549L, (int) 4283123324L,
            (int) 4289638062L, (int) 4287903095L, (int) 4289543007L, (int) 4290187794L, (int) 4290865966L,
            (int) 4291600182L, (int) 4287275847L, (int) 4282742596L, (int) 4283073921L, (int) 4281691033L,
            (int) 4281157246L, (int) 4285822068L, (int) 4285605470L, (int) 4286849619L, (int) 4287828248L,
            (int) 4288238637L, (int) 4288642358L, (int) 4285432640L, (int) 4282742594L, (int) 4282215272L,
            (int) 4281029241L, (int) 4281022564L, (int) 4282788452L, (int) 4283321934L, (int) 4282780726L,
            (int) 4283635004L, (int) 4283506454L, (int) 4283050774L, (int) 4283123232L, (int) 4282074403L,
            (int) 4282074403L, (int) 4280236344L, (int) 4280038729L, (int) 4280226615L, (int) 4278190080L);
    private final io.reactivex.Single<List<Integer>> colorsSingle;
    private final int defaultColor;

    public ColorPalette() {
        // Single.just captures the list now, so subscribers get it immediately and the Single
        // never fails.
        io.reactivex.Single<List<Integer>> t = io.reactivex.Single.just(this.colors);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(t, "Single.just(colorList)");
        this.colorsSingle = t;
        // The default is the final entry of colors; last throws on an empty list, so the list must
        // stay non-empty.
        this.defaultColor = ((Number) kotlin.collections.CollectionsKt.last(this.colors)).intValue();
    }

    public final io.reactivex.Single<List<Integer>> getColorsSingle() {
        return this.colorsSingle;
    }

    public final int getDefaultColor() {
        return this.defaultColor;
    }
}
