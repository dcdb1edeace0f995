/*
 * Turns a premade card into an optional image URL for loadImage in SentCardDetailsModelImpl. A
 * null URL becomes Optional.Empty rather than a null item, which RxJava's map would reject.
 */
package se.zendeno.postcards.profile.sentcarddetails.mvp;

import app.support.Optional;

import io.reactivex.functions.Function;

import se.zendeno.postcards.data.CardCategory;

final class ImageUrlMapper<T, R> implements Function<CardCategory.PremadeCardCategory.PremadeCard, Optional<String>> {
    public static final ImageUrlMapper INSTANCE;

    @Override
    public Optional<String> apply(CardCategory.PremadeCardCategory.PremadeCard it) {
        String imageUrl = it.getImageUrl();
        return imageUrl == null ? Optional.Empty.INSTANCE : new Optional.Present<>(imageUrl);
    }

    static {
        ImageUrlMapper imageUrlMapper = new ImageUrlMapper();
        INSTANCE = imageUrlMapper;
    }
}
