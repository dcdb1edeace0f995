/*
 * View contract the presenter drives: it shows the card list and opens a chosen card.
 */
package se.zendeno.postcards.start.premadecards.selection;

import java.util.List;
import java.util.UUID;

import app.state.PresenterView;

import se.zendeno.postcards.postcardlist.PostcardListViewData;

public interface PremadeCardsView extends PresenterView {
    void showPremadeCards(List<PostcardListViewData> premadeCards);

    void openNewCard(String premadeCardId,UUID uuid);

}
