package se.zendeno.postcards.profile.redeempostcards.e;

import app.state.MvpPresenter;

/**
 * Contract for presenter that controls the flow for showing redeemed postcards
 */

public interface RedeemedPostcardsPresenter extends MvpPresenter<RedeemedPostcardsView> {

    void refresh();

}
