/*
 * Implemented by the screen. The presenter pushes complete item lists to showImages and calls
 * showFocusedImage when focus is non-negative.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import app.state.PresenterView;

import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageItem;

import java.util.List;

public interface ImagePickerView extends PresenterView {
    void showFocusedImage();

    void showImages(List<? extends SelectImageItem> list);
}
