/*
 * Ties the MVP presenter contract to SentPostcardsView and adds no members.
 */
package se.zendeno.postcards.profile.sentpostcards;

import app.state.MvpPresenter;

public interface SentPostcardsPresenter extends MvpPresenter<se.zendeno.postcards.profile.sentpostcards.SentPostcardsView> {
}
