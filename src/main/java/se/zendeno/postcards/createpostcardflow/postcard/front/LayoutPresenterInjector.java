/*
 * Assigns a LayoutPresenter directly to the presenter field of a UserVisiblePostcardView, with no
 * null check on either argument.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front;

import se.zendeno.postcards.createpostcardflow.postcard.front.layout.LayoutPresenter;

public final class LayoutPresenterInjector {

  public LayoutPresenterInjector() {
  }

  public static void injectLayoutPresenter(UserVisiblePostcardView userVisiblePostcardView, LayoutPresenter layoutPresenter) {
    userVisiblePostcardView.presenter = layoutPresenter;
  }
}
