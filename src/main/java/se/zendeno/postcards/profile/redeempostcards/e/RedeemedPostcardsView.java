package se.zendeno.postcards.profile.redeempostcards.e;

import app.state.h_2;

/**
 * Contract for the view that is shown when showing redeemed postcards
 */

public interface RedeemedPostcardsView extends h_2 {

    /**
     * Receives the current credit count to display.
     */
    void showCredits(int numberOfCredits);
}
