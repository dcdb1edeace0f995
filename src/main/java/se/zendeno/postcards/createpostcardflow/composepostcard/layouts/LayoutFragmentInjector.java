/*
 * Sets the fragment's presenter field straight to the given LayoutSelectionView, replacing any
 * presenter it already held.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts;

import se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter.LayoutSelectionView;

public final class LayoutFragmentInjector {
    public static void injectPresenter(SelectLayoutFragment fragment, LayoutSelectionView layoutSelectionView) {
        fragment.presenter = layoutSelectionView;
    }
}
