/*
 * Field injector that stores the given ControlsPresenter on a BacksideEditFragment by writing its
 * public presenter field directly.
 */
package se.zendeno.postcards.createpostcardflow.backsideedit;

import se.zendeno.postcards.createpostcardflow.backsidecontrols.ControlsPresenter;

public final class BacksideEditFragmentBinder {
    public static void inject(BacksideEditFragment to, ControlsPresenter presenter) {
        to.presenter = presenter;
    }
}
