/*
 * RxJava map step that converts the API's supported card sizes response into the app's
 * PostcardSize list through toCardFormats; it holds no state, so the single INSTANCE is shared.
 */
package se.zendeno.postcards.repositories;

import java.util.List;

import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.PostcardSizesKt;
import se.zendeno.postcards.network.postcardsapi.SupportedCardSizesResponse;

final class SupportedCardSizesMapper<T, R> implements io.reactivex.functions.Function<SupportedCardSizesResponse, List<? extends PostcardSize>> {
    public static final SupportedCardSizesMapper INSTANCE = new SupportedCardSizesMapper<>();

    SupportedCardSizesMapper() {
    }

    @Override
    public final List<PostcardSize> apply(SupportedCardSizesResponse it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return PostcardSizesKt.toCardFormats(it);
    }
}
