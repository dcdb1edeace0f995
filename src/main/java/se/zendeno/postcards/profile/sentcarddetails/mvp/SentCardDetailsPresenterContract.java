/*
 * Actions the fragment forwards to its presenter: deleting the card or reusing it.
 */
package se.zendeno.postcards.profile.sentcarddetails.mvp;

import app.state.MvpPresenter;

public interface SentCardDetailsPresenterContract extends MvpPresenter<SentCardDetailsView> {

    void deleteCard();

    void reuseCard();

}
