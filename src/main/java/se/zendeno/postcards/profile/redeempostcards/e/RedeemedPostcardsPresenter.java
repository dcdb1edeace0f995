package se.zendeno.postcards.profile.redeempostcards.e;

import app.state.e_2;

/**
 * Contract for presenter that controls the flow for showing redeemed postcards
 */

public interface RedeemedPostcardsPresenter extends e_2<RedeemedPostcardsView> {

    void refresh();

}
