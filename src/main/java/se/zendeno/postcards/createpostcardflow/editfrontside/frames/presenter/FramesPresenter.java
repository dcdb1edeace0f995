/*
 * Actions the frames view can ask of its presenter: record a frame choice for analytics, change
 * the category or frame, and reload decorations.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter;

import app.state.MvpPresenter;

import se.zendeno.postcards.data.ImageCategory;

public interface FramesPresenter extends MvpPresenter<FramesView> {
    void onFrameSelected(String string);

    void selectFrameCategory(ImageCategory.ImageBankCategory imageBankCategory);

    void selectFrameUri(String string);

    void reloadDecorations();
}
