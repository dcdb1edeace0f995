/*
 * Assigns the injected PhotoPresenter into SharedImageFragment's public field, which onCreate and
 * onResume then use.
 */
package se.zendeno.postcards.createpostcardflow.sharedimage;

import se.zendeno.postcards.createpostcardflow.initstate.PhotoPresenter;

public final class SharedImagePresenterInjector {

    public static void injectPresenter(SharedImageFragment target, PhotoPresenter presenter) {
        target.presenter = presenter;
    }
}
