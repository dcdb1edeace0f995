/*
 * Presenter contract for the preview screen: record the chosen card, then leave the step.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import app.state.MvpPresenter;

public interface PreviewPresenter extends MvpPresenter<PreviewView> {

    void selectPremadeCard(String premadeCardId);
    void navigateNext();
}
