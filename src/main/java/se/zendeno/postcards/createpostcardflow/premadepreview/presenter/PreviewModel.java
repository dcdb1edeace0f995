/*
 * Data behind the preview screen: the postcard id plus Singles delivering the card and its bleed
 * percentage.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import app.state.PresenterModel;

import io.reactivex.Single;

import java.util.UUID;

import se.zendeno.postcards.data.CardCategory;

public interface PreviewModel extends PresenterModel {

    UUID getPostcardId();

    Single<Float> getBleedPercentage();

    Single<CardCategory.PremadeCardCategory.PremadeCard> getPremadeCard();
}
