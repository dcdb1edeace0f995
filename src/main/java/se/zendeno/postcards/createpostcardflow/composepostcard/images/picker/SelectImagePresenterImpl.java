/*
 * Backs the image picker by bridging the create-postcard flow state and the image repository. The
 * read-side streams are built once in the constructor from the CreatePostcardFlowKt observers and
 * handed out unchanged on every call. Each stream is fixed to a scheduler: focus on the main
 * thread, and the selection flag, selected name and titles on the single-thread scheduler. Writes
 * go straight to the flow state through CreatePostcardFlowKt. moveImage saves a picked image under
 * the postcard's UUID and then selects it.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import android.content.Context;
import android.net.Uri;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import app.support.Optional;
import app.resources.browser.PermissionHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowKt;
import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;
import se.zendeno.postcards.data.PhotoImage;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.repositories.ImageBankRepository;

public final class SelectImagePresenterImpl implements SelectImagePresenter {
    private final Context context;
    private final UUID postcardUuid;
    private final ImageBankRepository imageRepository;
    private final FrontsidePresenter flowStateHolder;
    private final Observable<Integer> focusedIndex;
    private final Observable<PostcardFormat> selectedFormat;
    private final Observable<Boolean> hasSelection;
    private final Observable<Optional<String>> selectedName;
    private final Observable<Map<Integer, String>> imageTitles;

    @Override
    public Observable<Map<Integer, String>> getImageTitles() {
        return this.imageTitles;
    }

    @Override
    public UUID getPostcardUuid() {
        return this.postcardUuid;
    }

    @Override
    public void updateImageUri(String imageUri, boolean selectedState) {
        // The flag is passed through unchanged, and moveImage always passes true for the image it
        // has just saved.
        CreatePostcardFlowKt.selectImage(this.flowStateHolder, imageUri, selectedState);
    }

    @Override
    public void setSelectionEnabled(boolean isSelectionEnabled) {
        // Writes the flag that observeHasSelectedInitialImage reads, which is the source the
        // hasSelection stream is built from.
        CreatePostcardFlowKt.setHasSelectedInitialImage(
                this.flowStateHolder,
                isSelectionEnabled
        );
    }

    @Override
    public Completable moveImage(Uri imageUri) {
        Completable moveCompletable;

        // The save runs on the io scheduler, and observeOn before doOnSuccess moves the follow-up
        // onto the main thread, where the returned Uri is selected as a string. ignoreElement then
        // drops the Uri, so callers see only completion or the save's error. If the save fails, no
        // selection is made.
        moveCompletable = this.imageRepository.saveImageFromUri(this.postcardUuid, imageUri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<Uri>() {
                    @Override
                    public final void accept(Uri it) {
                        updateImageUri(it.toString(), true);
                    }
                })
                .ignoreElement();

        return moveCompletable;
    }

    @Override
    public Observable<Boolean> observeHasSelection() {
        return this.hasSelection;
    }

    @Override
    public Observable<List<PhotoImage>> observeImages() {
        Observable imagesOnSingle;
        Observable imagesOnSingle2;

        // Without storage access the gallery is shown as empty.
        if (!PermissionHelper.hasPermission(this.context, "android.permission.READ_EXTERNAL_STORAGE")) {
            // The permission is checked when observeImages is called, not on subscription, so a
            // stream obtained before access was granted stays empty.
            imagesOnSingle = Observable.just(CollectionsKt.emptyList());
            imagesOnSingle2 = imagesOnSingle.observeOn(Schedulers.single());
            return imagesOnSingle2;
        }

        Observable queryGalleryImages = this.imageRepository.queryGalleryImages();
        // Gallery results are delivered on the single-thread scheduler, the same one used for the
        // empty list.
        imagesOnSingle2 = queryGalleryImages.observeOn(Schedulers.single());
        return imagesOnSingle2;
    }

    @Override
    public Observable<Integer> observeFocusedIndex() {
        return this.focusedIndex;
    }

    @Override
    public Observable<Optional<String>> observeSelectedName() {
        return this.selectedName;
    }

    @Override
    public void setFocusedIndex(int index) {
        // Writes the index that observeFocusedImageIndex reads, which is the source of the
        // focusedIndex stream.
        CreatePostcardFlowKt.focusImageIndex(this.flowStateHolder, index);
    }

    public SelectImagePresenterImpl(Context context, UUID uuid, ImageBankRepository imageBankRepository, FrontsidePresenter flowStateHolder) {
        this.context = context;
        this.postcardUuid = uuid;
        this.imageRepository = imageBankRepository;
        this.flowStateHolder = flowStateHolder;
        // This stream is observed on the main-thread scheduler, unlike the selection, name and
        // title streams below.
        Observable focusedIndexOnMain = CreatePostcardFlowKt.observeFocusedImageIndex(flowStateHolder).observeOn(MainThreadScheduler.INSTANCE);
        this.focusedIndex = focusedIndexOnMain;
        Observable selectedFormatOnMain = CreatePostcardFlowKt.observeSelectedFormat(flowStateHolder).observeOn(MainThreadScheduler.INSTANCE);
        this.selectedFormat = selectedFormatOnMain;
        Observable hasSelectionOnSingle = CreatePostcardFlowKt.observeHasSelectedInitialImage(flowStateHolder).observeOn(Schedulers.single());
        this.hasSelection = hasSelectionOnSingle;
        Observable selectedNameOnSingle = CreatePostcardFlowKt.observeSelectedImage(flowStateHolder).observeOn(Schedulers.single());
        this.selectedName = selectedNameOnSingle;

        Observable images = CreatePostcardFlowKt.observeSelectedImages(this.flowStateHolder);
        // Each SelectedImageSet emitted by the flow is reduced to its Integer-keyed image map
        // before the stream switches to the single-thread scheduler.
        Observable titlesOnSingle = images.map(ImageTitleMapper.INSTANCE)
                .observeOn(Schedulers.single());

        this.imageTitles = titlesOnSingle;
    }
}
