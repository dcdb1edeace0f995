package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import io.reactivex.e0.l;
import io.reactivex.z;

import se.zendeno.postcards.data.CardCategory;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

/**
 * Maps a card to the bleed percentage for its format.
 */
final class BleedMapper<T, R> implements l<CardCategory.PremadeCardCategory.PremadeCard, z<? extends Float>> {
    final PostcardSizeRepository postcardSizeRepository;

    @Override
    public final z<? extends Float> apply(CardCategory.PremadeCardCategory.PremadeCard premadeCard) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premadeCard, "it");
        return this.postcardSizeRepository.getPostcardBleedPercentage(premadeCard.getFormat());
    }

    BleedMapper(PostcardSizeRepository postcardSizeRepository) {
        this.postcardSizeRepository = postcardSizeRepository;
    }
}
