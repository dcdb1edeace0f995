package se.zendeno.postcards.profile.redeempostcards.e;

import app.state.PresenterModel;

import io.reactivex.Observable;

/**
 * Contract for a model that contains redeemed postcards data
 */

public interface RedeemedPostcardsModel extends PresenterModel {

    /**
     * Emits the current credit balance whenever the user information changes.
     */
    Observable<Integer> observeCredits();

    /**
     * Requests new data; the result arrives through observeCredits.
     */
    void refresh();
}
