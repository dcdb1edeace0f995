/*
 * Writes the presenter and Picasso straight into a SentCardsFragment's fields, so the component
 * can fill them without the fragment receiving them through a constructor.
 */
package se.zendeno.postcards.profile.sentcardslist;

import com.squareup.picasso.Picasso;

import se.zendeno.postcards.profile.sentcardslist.mvp.SentCardsPresenter;

public final class SentCardsActivityInjector {
  public static void injectPresenter(SentCardsFragment fragment, SentCardsPresenter presenter) {
    fragment.presenter = presenter;
  }

  public static void injectPicasso(SentCardsFragment fragment, Picasso picasso) {
    fragment.picasso = picasso;
  }
}
