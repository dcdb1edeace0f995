/*
 * Assigns the given SelectImageView to the fragment's presenter field, replacing any value set
 * before.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images;

import se.zendeno.postcards.createpostcardflow.composepostcard.images.picker.SelectImageView;

public final class SelectImageInjector {

    public static void injectPresenter(
            SelectImageFragment fragment,
            SelectImageView selectImageView
    ) {
        fragment.presenter = selectImageView;
    }
}
