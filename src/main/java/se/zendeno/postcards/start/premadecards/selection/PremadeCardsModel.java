/*
 * Supplies the presenter with two streams, premade cards and postcard sizes, which it combines
 * into its displayed list.
 */
package se.zendeno.postcards.start.premadecards.selection;

import io.reactivex.Observable;

import java.util.List;

import app.state.PresenterModel;

import se.zendeno.postcards.data.CardCategory.PremadeCardCategory.PremadeCard;
import se.zendeno.postcards.data.PostcardSize;

public interface PremadeCardsModel extends PresenterModel {
    Observable<List<PremadeCard>> observePremadeCards();

    Observable<List<PostcardSize>> observePostcardSizes();
}
