package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import android.net.Uri;

import app.state.MvpPresenter;

import se.zendeno.postcards.util.ImageSource;

/**
 * Presenter-side actions bound to an ImagePickerView, covering picking, the result, the empty
 * state, errors and progress.
 */
public interface SelectImageView extends MvpPresenter<ImagePickerView> {
    void onAddImageClicked();
    void requestImage(ImageSource source);
    void showPickedImage(Uri imageUri);
    void showEmptyState();
    void showErrorMessage(String message);
    void hideProgress();
}
