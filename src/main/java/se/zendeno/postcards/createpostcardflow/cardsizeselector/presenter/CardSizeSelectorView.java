/*
 * Callbacks the presenter uses to drive the card size screen: listing sizes, marking the selected
 * one, toggling undo and redo, and leaving when nothing is chosen.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter;

import java.util.List;

import se.zendeno.postcards.data.PostcardSizeInformation;

import app.state.PresenterView;

public interface CardSizeSelectorView extends PresenterView {
   void onNoSizeSelected();

   void setUndoRedoEnabled(boolean undoEnabled, boolean redoEnabled);

   void showCardSizes(List<PostcardSizeInformation> sizes);

   void showSelectedSize(PostcardSizeInformation size);
}
