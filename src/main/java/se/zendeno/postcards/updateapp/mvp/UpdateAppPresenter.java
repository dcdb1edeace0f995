/*
 * Presenter contract for the update-app screen, bound to an UpdateAppView.
 */
package se.zendeno.postcards.updateapp.mvp;

import app.state.MvpPresenter;

public interface UpdateAppPresenter extends MvpPresenter<UpdateAppView> {
}
