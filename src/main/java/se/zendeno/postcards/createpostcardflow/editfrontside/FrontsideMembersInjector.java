/*
 * Assigns the given FrontsideView to the fragment's presenter field, with no null check and no
 * other side effect.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside;

import se.zendeno.postcards.createpostcardflow.editfrontside.presenter.FrontsideView;

public final class FrontsideMembersInjector {
  public static void injectPresenter(EditFrontsideFragment instance,
      FrontsideView presenter) {
    instance.presenter = presenter;
  }
}
