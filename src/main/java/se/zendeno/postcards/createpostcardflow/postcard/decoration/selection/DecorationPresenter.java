/*
 * Presenter type for the decoration view, adding nothing beyond MvpPresenter.
 */
package se.zendeno.postcards.createpostcardflow.postcard.decoration.selection;

import app.state.MvpPresenter;

public interface DecorationPresenter extends MvpPresenter<DecorationView> {}
