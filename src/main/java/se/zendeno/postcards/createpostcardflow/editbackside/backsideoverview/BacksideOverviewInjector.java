/*
 * Member-injection helpers that assign a Picasso instance and an overview presenter directly onto
 * a BacksideOverviewFragment.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview;

import com.squareup.picasso.Picasso;

import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation.BacksideOverviewPresenterContract;

public final class BacksideOverviewInjector {


  public static void injectPicasso(BacksideOverviewFragment target, Picasso picasso) {
    // This is a plain field assignment, so these fragment fields must be visible within the
    // package and are filled after construction.
    target.picasso = picasso;
  }

  public static void injectPresenter(BacksideOverviewFragment target,
      BacksideOverviewPresenterContract presenter) {
    target.presenter = presenter;
  }
}
