/*
 * Fills a PostcardDecorationsHolderView's presenter and Picasso fields by direct assignment, so
 * those fields must be visible from this package.
 */
package se.zendeno.postcards.createpostcardflow.postcard.decoration;

import com.squareup.picasso.Picasso;

import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationPresenter;

// Injects the dependencies of a PostcardDecorationsHolderView.
public final class DecorationsHolderViewBinder {

    /**
     * Replaces any presenter already set on the view.
     */
    public static void injectPresenter(PostcardDecorationsHolderView view,
                                       DecorationPresenter presenter) {
        view.presenter = presenter;
    }

    /**
     * Replaces any Picasso instance already set on the view.
     */
    public static void injectPicasso(PostcardDecorationsHolderView view,
                                     Picasso picasso) {
        view.picasso = picasso;
    }
}
