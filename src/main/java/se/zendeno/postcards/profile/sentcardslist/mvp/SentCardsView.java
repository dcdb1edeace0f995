/*
 * View contract for the sent-cards screen, which receives ready-made list items to display.
 */
package se.zendeno.postcards.profile.sentcardslist.mvp;

import java.util.List;

import app.state.PresenterView;

import se.zendeno.postcards.postcardlist.PostcardListViewData;

public interface SentCardsView extends PresenterView {
    void showSentCards(List<PostcardListViewData> sentCards);
}
