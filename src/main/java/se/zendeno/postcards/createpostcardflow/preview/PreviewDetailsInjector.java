/*
 * Member-injection helpers that set PreviewDetailsFragment's public picasso and presenter fields
 * directly; the fragment's getters throw until both are set.
 */
package se.zendeno.postcards.createpostcardflow.preview;

import com.squareup.picasso.Picasso;

import se.zendeno.postcards.createpostcardflow.postcarddetails.PreviewPresenter;

public final class PreviewDetailsInjector {
  public static void injectPicasso(PreviewDetailsFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter(PreviewDetailsFragment instance, PreviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
