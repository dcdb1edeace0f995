/*
 * Presenter contract for the compose step, bound to a ComposePostcardContentView: it receives
 * back, edit, continue and save clicks and format picks, and can show a format.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import app.state.MvpPresenter;

import se.zendeno.postcards.data.PostcardFormat;

public interface ComposePostcardView extends MvpPresenter<ComposePostcardContentView> {
    void onBackClicked();

    void onEditClicked();

    void onFormatSelected(PostcardFormat format);

    void onContinueClicked();

    void onSaveClicked();

    void showFormat(PostcardFormat format);
}
