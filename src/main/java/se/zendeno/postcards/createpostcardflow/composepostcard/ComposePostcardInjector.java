/*
 * Assigns the given ComposePostcardView to the fragment's presenter field, replacing whatever
 * value was there before.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard;

import se.zendeno.postcards.createpostcardflow.composepostcard.mvp.ComposePostcardView;

public final class ComposePostcardInjector {

    public static void injectPresenter(
            ComposePostcardFragment fragment,
            ComposePostcardView composePostcardView
    ) {
        fragment.presenter = composePostcardView;
    }
}
