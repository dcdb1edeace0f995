/*
 * The presenter contract held by SelectLayoutFragment, reporting when a layout is selected and
 * when one is confirmed.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter;

import app.state.MvpPresenter;

public interface LayoutSelectionView extends MvpPresenter<LayoutSelectionScreen> {
    void onLayoutConfirmed(String layoutId);

    void onLayoutSelected(String layoutId);
}
