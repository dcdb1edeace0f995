package se.zendeno.postcards.profile.redeempostcards.e;

import app.state.g_2;

import io.reactivex.p;

/**
 * Contract for a model that contains redeemed postcards data
 */

public interface RedeemedPostcardsModel extends g_2 {

    /**
     * Emits the current credit balance whenever the user information changes.
     */
    p<Integer> observeCredits();

    /**
     * Requests new data; the result arrives through observeCredits.
     */
    void refresh();
}
