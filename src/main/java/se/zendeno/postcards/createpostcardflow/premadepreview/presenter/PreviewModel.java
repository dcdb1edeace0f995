package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import app.state.PresenterModel;

import io.reactivex.x;

import java.util.UUID;

import se.zendeno.postcards.data.CardCategory;

/**
 * Holds the data for one preview; the Singles are cold, so each subscription fetches again.
 */
public interface PreviewModel extends PresenterModel {

    UUID getPostcardId();

    x<Float> getBleedPercentage();

    x<CardCategory.PremadeCardCategory.PremadeCard> getPremadeCard();
}
