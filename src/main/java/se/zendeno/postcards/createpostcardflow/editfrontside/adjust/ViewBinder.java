/*
 * Gives a RotationFragment its presenter by assigning the EditFrontSideView straight to the
 * fragment's presenter field.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjust;

import se.zendeno.postcards.createpostcardflow.editfrontside.adjustment.EditFrontSideView;

public final class ViewBinder {

  public static void bind(
      RotationFragment target,
      EditFrontSideView presenter
  ) {
    target.presenter = presenter;
  }
}
