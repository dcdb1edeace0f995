/*
 * Sets the fragment's presenter field from outside; this must happen before onCreate, which throws
 * if the field is still null.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector;

import se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter.CardSizeSelectorPresenter;

public final class PresenterInjector {
   public static void injectPresenter(CardSizeSelectorFragment fragment, CardSizeSelectorPresenter presenter) {
      fragment.presenter = presenter;
   }
}
