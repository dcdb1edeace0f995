/*
 * Maps a PostcardSize to its bleed ratio as a boxed Float for use as a shared, stateless RxJava
 * map step; a null size is rejected by the Kotlin null check before the read.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.data.PostcardSize;

final class BleedPercentageMapper<T, R> implements io.reactivex.functions.Function<PostcardSize, Float> {
    public static final BleedPercentageMapper INSTANCE = new BleedPercentageMapper<>();

    BleedPercentageMapper() {
    }

    @Override
    public final Float apply(PostcardSize it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Float.valueOf(it.getBleedRatio());
    }
}
