/*
 * Actions the card size screen sends to its presenter: picker clicks, next, proceeding with a
 * chosen size, undo and redo.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter;

import se.zendeno.postcards.data.PostcardSizeInformation;

import app.state.MvpPresenter;

public interface CardSizeSelectorPresenter extends MvpPresenter<CardSizeSelectorView> {
   void onCardSizeClicked(PostcardSizeInformation size);

   void proceedWithSize(PostcardSizeInformation size);

   void redo();

   void selectSize(PostcardSizeInformation size);

   void undo();
}
