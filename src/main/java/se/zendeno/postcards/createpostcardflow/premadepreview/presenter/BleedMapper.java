/*
 * Turns a premade card into a Single of its bleed percentage by asking PostcardSizeRepository
 * about the card's format; PreviewModelImpl uses it as the flatMap step after loading the card.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import io.reactivex.functions.Function;
import io.reactivex.SingleSource;

import se.zendeno.postcards.data.CardCategory;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

final class BleedMapper<T, R> implements Function<CardCategory.PremadeCardCategory.PremadeCard, SingleSource<? extends Float>> {
    final PostcardSizeRepository postcardSizeRepository;

    @Override
    public final SingleSource<? extends Float> apply(CardCategory.PremadeCardCategory.PremadeCard premadeCard) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premadeCard, "it");
        // Only the format is used, so cards sharing a format get the same lookup.
        return this.postcardSizeRepository.getPostcardBleedPercentage(premadeCard.getFormat());
    }

    BleedMapper(PostcardSizeRepository postcardSizeRepository) {
        this.postcardSizeRepository = postcardSizeRepository;
    }
}
