/*
 * Backs the frames tool with selection state kept on a shared FrontsidePresenter and image data
 * from a decorations repository. The constructor builds three streams once, for image bank state,
 * selected frame category and selected frame URI, and moves each onto the main thread scheduler;
 * every getter returns those same instances. Writes go the other way: category and URI choices are
 * stored on the FrontsidePresenter, and a reload clears the repository's images.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter;

import app.support.Optional;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowKt;
import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;
import se.zendeno.postcards.data.ImageCategory;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.ImageRepositoryHolder;

public final class DefaultFramesModel implements FramesModel {
    /**
     * Source of the image bank state stream, and the only target of reloadDecorations.
     */
    private final ImageRepositoryHolder decorationsRepository;
    private final Observable<Optional<String>> selectedFrameUri;
    /**
     * Shared holder of the postcard's frontside state; selections are written to it, and the
     * selection streams are read from it.
     */
    private final FrontsidePresenter stateHolder;
    private final UUID postcardId;
    private final Observable<ImageBankRepository.ImageBankState> imageBankStatus;
    private final Observable<Optional<ImageCategory.ImageBankCategory>> selectedFrameCategory;

    @Override
    public Observable<Optional<String>> getSelectedFrameUri() {
        return this.selectedFrameUri;
    }

    @Override
    public UUID getPostcardId() {
        return this.postcardId;
    }

    @Override
    public Observable<Optional<ImageCategory.ImageBankCategory>> getSelectedFrameCategory() {
        return this.selectedFrameCategory;
    }

    @Override
    public Observable<ImageBankRepository.ImageBankState> getImageBankStatus() {
        return this.imageBankStatus;
    }

    @Override
    public void selectFrameCategory(ImageCategory.ImageBankCategory key) {
        Intrinsics.checkNotNullParameter(key, "key");
        FrontsidePresenter holder = this.stateHolder;
        CreatePostcardFlowKt.setSelectedFrameCategory(holder, key);
    }

    @Override
    public void selectFrameUri(String frameUri) {
        FrontsidePresenter holder = this.stateHolder;
        CreatePostcardFlowKt.setSelectedFrameUri(holder, frameUri);
    }

    @Override
    public void reloadDecorations() {
        ImageRepositoryHolder repository = this.decorationsRepository;
        repository.clearImages();
    }

    /**
     * All three parameters are checked for null before any field is set, so a bad call fails
     * before the streams are built.
     */
    public DefaultFramesModel(ImageRepositoryHolder decorationsRepository, FrontsidePresenter stateHolder, UUID _postcardId) {
        Intrinsics.checkNotNullParameter(decorationsRepository, "decorationsRepository");
        Intrinsics.checkNotNullParameter(stateHolder, "stateHolder");
        Intrinsics.checkNotNullParameter(_postcardId, "_postcardId");
        this.decorationsRepository = decorationsRepository;
        this.stateHolder = stateHolder;
        this.postcardId = _postcardId;
        // Each stream is wrapped with observeOn so its values arrive on the main thread, where the
        // presenter updates the view. Each wrapped stream is built once here and shared by every
        // getter call.
        Observable<ImageBankRepository.ImageBankState> imageStates = this.decorationsRepository.getImageStates();
        MainThreadScheduler scheduler = MainThreadScheduler.INSTANCE;
        Observable<ImageBankRepository.ImageBankState> observedImageStates = imageStates.observeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(observedImageStates, "decorationsRepository.fr…nsureMainThreadScheduler)");
        this.imageBankStatus = observedImageStates;
        Observable<Optional<ImageCategory.ImageBankCategory>> observedFrameCategory = CreatePostcardFlowKt.observeSelectedFrameCategory(this.stateHolder).observeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(observedFrameCategory, "stateHolder.selectedFram…nsureMainThreadScheduler)");
        this.selectedFrameCategory = observedFrameCategory;
        Observable<Optional<String>> observedFrameUri = CreatePostcardFlowKt.observeSelectedFrameUri(this.stateHolder).observeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(observedFrameUri, "stateHolder.selectedFram…nsureMainThreadScheduler)");
        this.selectedFrameUri = observedFrameUri;
    }
}
