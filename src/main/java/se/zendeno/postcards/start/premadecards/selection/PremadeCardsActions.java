/*
 * Actions the premade cards screen can send to its presenter.
 */
package se.zendeno.postcards.start.premadecards.selection;

import app.state.MvpPresenter;

public interface PremadeCardsActions extends MvpPresenter<PremadeCardsView> {

    void selectPremadeCard(String premadeCardId);

}
