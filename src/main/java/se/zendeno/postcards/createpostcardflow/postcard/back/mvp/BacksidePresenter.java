/*
 * Presenter contract for the backside format view; it adds nothing to MvpPresenter.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back.mvp;

import app.state.MvpPresenter;

public interface BacksidePresenter extends MvpPresenter<BacksideFormatView> {
}
