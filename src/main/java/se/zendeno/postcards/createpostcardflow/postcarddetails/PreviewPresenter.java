/*
 * Presenter contract for the preview view, adding a goNext action.
 */
package se.zendeno.postcards.createpostcardflow.postcarddetails;

import app.state.MvpPresenter;

public interface PreviewPresenter extends MvpPresenter<PreviewView> {

    void goNext();

}
