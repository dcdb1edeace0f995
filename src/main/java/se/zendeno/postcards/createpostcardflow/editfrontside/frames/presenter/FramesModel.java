/*
 * State contract for the frames tool: three observable streams for the view to read, the postcard
 * id used for tracking, and three actions that change the selection or reload.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter;

import app.state.PresenterModel;

import app.support.Optional;

import io.reactivex.Observable;

import java.util.UUID;

import se.zendeno.postcards.data.ImageCategory;
import se.zendeno.postcards.repositories.ImageBankRepository;

public interface FramesModel extends PresenterModel {
    Observable<Optional<String>> getSelectedFrameUri();

    UUID getPostcardId();

    Observable<Optional<ImageCategory.ImageBankCategory>> getSelectedFrameCategory();

    Observable<ImageBankRepository.ImageBankState> getImageBankStatus();

    void selectFrameCategory(ImageCategory.ImageBankCategory imageBankCategory);

    /**
     * Passing null clears the selected frame, as the presenter does when the current frame is
     * chosen again.
     */
    void selectFrameUri(String string);

    void reloadDecorations();
}
