/*
 * Sets the fragment's public picasso and presenter fields directly; FragmentComponentImpl calls
 * injectPresenter then injectPicasso when injecting a PremadeCardsFragment.
 */
package se.zendeno.postcards.start.premadecards;

import com.squareup.picasso.Picasso;

import se.zendeno.postcards.start.premadecards.selection.PremadeCardsActions;

public final class PremadeCardsFragment_MembersInjector {
  public static void injectPicasso(PremadeCardsFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter(PremadeCardsFragment instance, PremadeCardsActions presenter) {
    instance.presenter = presenter;
  }
}
