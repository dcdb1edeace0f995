package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import android.net.Uri;

import app.state.MvpPresenter;

import se.zendeno.postcards.util.ImageSource;

/**
 * Presenter-side actions bound to an ImagePickerView, covering picking, tracking, the selected
 * image and the remembered focus.
 */
public interface SelectImageView extends MvpPresenter<ImagePickerView> {
    void onAddImageClicked();
    void trackSelectImage(ImageSource source);
    void showPickedImage(Uri imageUri);
    void restoreFocus();
    void selectImageUri(String uri);
    void rememberAndClearFocus();
}
