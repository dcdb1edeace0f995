/*
 * Assigns a presenter straight into the view's presenter field, which must be accessible from this
 * package.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back;

import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksidePresenter;

public final class EditableBacksideInjector {
    public static void injectPresenter(EditableBacksideView viewInstance, BacksidePresenter presenter) {
        viewInstance.presenter = presenter;
    }
}
