package se.zendeno.postcards.profile.redeempostcards.e;

import app.state.PresenterView;

/**
 * Contract for the view that is shown when showing redeemed postcards
 */

public interface RedeemedPostcardsView extends PresenterView {

    /**
     * Receives the current credit count to display.
     */
    void showCredits(int numberOfCredits);
}
