/*
 * Declares the screen callbacks a presenter drives: loading, empty and error states, content and
 * retry visibility, navigation, saving progress and a dialog.
 */
package se.zendeno.postcards.createpostcardflow.mvp;

import app.state.PresenterView;

public interface CreatePostcardView extends PresenterView {

    void showLoading();
    void showEmpty();
    void showError();
    void hideLoading();

    void showContent();
    void hideContent();

    void showRetry();
    void hideRetry();

    void closeScreen();
    void openNext();
    void openPrevious();

    void showSaving();
    void hideSaving();

    void showDialog();
    void dismissDialog();
}
