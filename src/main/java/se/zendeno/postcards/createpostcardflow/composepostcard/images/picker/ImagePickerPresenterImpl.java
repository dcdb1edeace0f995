/*
 * Drives the image picker screen. It turns the model's photos, selection flag, selected name and
 * image titles into a list of picker items for the view, and it forwards view actions such as
 * adding, picking and selecting images back to the model. Each emission on permissionTrigger
 * rebuilds the item stream. Focus is handled as a pair of calls: rememberAndClearFocus stores the
 * current index in lastFocusedIndex and restoreFocus writes it back. Meanwhile onStarted shows the
 * focused image whenever the index is non-negative, and both of its subscriptions are disposed on
 * stop.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import android.net.Uri;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;
import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;
import app.support.Optional;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageItem;
import se.zendeno.postcards.data.PhotoImage;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.ImageSource;

public final class ImagePickerPresenterImpl extends Presenter<ImagePickerView, SelectImagePresenter> implements SelectImageView {
    /**
     * Seeded with Unit, so the item stream starts as soon as onStarted subscribes;
     * onAddImageClicked emits again to rebuild it.
     */
    private BehaviorSubject<Unit> permissionTrigger;
    /**
     * -1 means no focus is stored. rememberAndClearFocus sets it and restoreFocus resets it after
     * use.
     */
    private int lastFocusedIndex = -1;

    public ImagePickerPresenterImpl(SelectImagePresenter model) {
        super(model);

        BehaviorSubject<Unit> trigger = BehaviorSubject.createDefault(Unit.INSTANCE);
        this.permissionTrigger = trigger;
    }

    @Override
    public void onAddImageClicked() {
        model.setSelectionEnabled(false);
        // This emission makes switchMap drop the running combineLatest and subscribe to the four
        // model streams afresh.
        permissionTrigger.onNext(Unit.INSTANCE);
    }

    @Override
    public void showPickedImage(Uri imageUri) {
        // Success is ignored; only errors are handled, and they go to ErrorReporting.
        model.moveImage(imageUri).subscribe(
            NoOpCallbacks.INSTANCE,
            new AddImageErrorConsumer<>(ErrorReporting.INSTANCE));
    }

    @Override
    public void trackSelectImage(ImageSource imageSource) {
        AnalyticsTracker.INSTANCE.trackSelectImage(imageSource, model.getPostcardUuid());
    }

    @Override
    public void restoreFocus() {
        // Reads only the first focus value. If the stream completes without a value, firstOrError
        // signals an error, which goes to ObserveFocusErrorConsumer.
        io.reactivex.Single<Integer> firstFocusedIndex = model.observeFocusedIndex().firstOrError().doOnSuccess(new Consumer<Integer>() {
            @Override
            public final void accept(Integer num) {
                // Restore the stored focus, or focus the first image when none is stored
                if (num >= 0) return;
                // Example: rememberAndClearFocus stored 3 and focus is now -1, so focus returns to
                // 3 and the store resets to -1. A second call with focus still -1 would then focus
                // index 0.
                if (lastFocusedIndex >= 0) {
                    model.setFocusedIndex(lastFocusedIndex);
                    lastFocusedIndex = -1;
                } else {
                    model.setFocusedIndex(0);
                }
            }
        });
        firstFocusedIndex.subscribe(NoOpCallbacks.INSTANCE, new ObserveFocusErrorConsumer<>(ErrorReporting.INSTANCE));
    }

    @Override
    public void selectImageUri(String uri) {
        // The uri is logged before the model is updated.
        timber.log.Timber.d("Selecting uri %s", uri);
        model.updateImageUri(uri, true);
    }

    @Override
    public void rememberAndClearFocus() {
        // Takes one focus value, stores it and sets focus to -1; a later restoreFocus puts it
        // back.
        io.reactivex.Single<Integer> firstFocusedIndex = model.observeFocusedIndex().firstOrError().doOnSuccess(new Consumer<Integer>() {
            @Override
            public final void accept(Integer num) {
                // Remember the current focus and clear it
                lastFocusedIndex = num;
                // The -1 stops the onStarted focus subscriber from calling showFocusedImage for
                // this value.
                model.setFocusedIndex(-1);
            }
        });
        firstFocusedIndex.subscribe(NoOpCallbacks.INSTANCE, new RememberFocusErrorConsumer<>(ErrorReporting.INSTANCE));
    }

    @Override
    protected void onStarted() {
        super.onStarted();

        // distinctUntilChanged skips lists equal to the last one shown, and observeOn delivers
        // showImages on the main thread.
        Disposable imagesDisposable = this.permissionTrigger.switchMap(new Function<Unit, ObservableSource<? extends List<? extends SelectImageItem>>>() {
            @Override
            public final ObservableSource<? extends List<SelectImageItem>> apply(Unit it) {
                // combineLatest emits only after all four model streams have emitted once, then
                // again on every change of any of them.
                return io.reactivex.Observable.combineLatest(model.observeImages(), model.observeHasSelection(), model.observeSelectedName(), model.getImageTitles(), new Function4<List<PhotoImage>, Boolean, Optional<String>, Map<Integer, String>, List<SelectImageItem>>() {
                    // Example: with titles {1: a} and photos [a, b], the joined sequence a, a, b
                    // becomes a, b, and these two items follow the placeholder and add-photo
                    // entries.
                    @Override
                    public List<SelectImageItem> apply(List<PhotoImage> photos, Boolean hasSelection, Optional<String> selected, Map<Integer, String> selectedImages) {
                        // Title values first, then photo uris, with duplicates removed, each
                        // turned into a photo item marked selected when it equals the selected
                        // uri.
                        Sequence mapNotNull = SequencesKt.map(SequencesKt.distinct(SequencesKt.plus(CollectionsKt.asSequence(selectedImages.values()), SequencesKt.map(CollectionsKt.asSequence(photos), PhotoUriMapper.instance))), new UriToPhotoMapper(selected));
                        // Preselect a photo when nothing is selected yet
                        if (!hasSelection && !(selected instanceof Optional.Present) && !photos.isEmpty()) {
                            // Preselects the first photo, passing false as updateImageUri's second
                            // argument where selectImageUri passes true.
                            PhotoImage viewModel = CollectionsKt.firstOrNull(photos);
                            if (viewModel != null) {
                                model.updateImageUri(viewModel.getImageUri(), false);
                            }
                            model.setSelectionEnabled(true);
                        }
                        // Order: placeholder, add-photo item, then one item per title or photo.
                        // With 2 photos and no titles that gives 2 + 2 = 4 items.
                        return CollectionsKt.plus(CollectionsKt.listOf(new SelectImageItem[]{SelectImageItem.PlaceholderItem.INSTANCE, SelectImageItem.AddPhotoItem.INSTANCE}), mapNotNull);
                    }
                });
            }
        }).distinctUntilChanged().observeOn(MainThreadScheduler.INSTANCE).subscribe(new Consumer<List<? extends SelectImageItem>>() {
            @Override
            public final void accept(List<? extends SelectImageItem> it) {
                getView().showImages(it);
            }
        }, PermissionErrorConsumer.instance);
        // Ties the subscription to the presenter's stop; the next onStarted subscribes anew.
        DisposableExtensionsKt.disposeWith(imagesDisposable, DisposableExtensionsKt.onStopDisposer(this));

        Disposable focusDisposable = model.observeFocusedIndex().subscribe(new Consumer<Integer>() {
            @Override
            public final void accept(Integer num) {
                // Negative values, such as the -1 set by rememberAndClearFocus, show nothing.
                if (num >= 0) {
                    getView().showFocusedImage();
                }
            }
        }, FocusErrorConsumer.instance);
        DisposableExtensionsKt.disposeWith(focusDisposable, DisposableExtensionsKt.onStopDisposer(this));
    }

}
