/*
 * Drives the frames tool view from the model's streams. On start it combines the image bank state,
 * the selected category and the selected frame URI. On each change it pushes to the view the
 * category list, the frames of the chosen category with their selected flags, and the loading and
 * error flags; the subscription is handed to a stop disposer. User choices flow back to the model,
 * and choosing the current frame again clears it.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import app.support.Optional;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.CardCategory;
import se.zendeno.postcards.data.ImageCategory;
import se.zendeno.postcards.data.ImageItem;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.util.AnalyticsTracker;

public final class FramesPresenterImpl extends Presenter<FramesView, FramesModel> implements FramesPresenter {
    @Override
    public void onFrameSelected(String frameName) {
        Intrinsics.checkNotNullParameter(frameName, "frameName");
        AnalyticsTracker.INSTANCE.trackSelectImageFrame(frameName, this.model.getPostcardId());
    }

    @Override
    public void selectFrameCategory(ImageCategory.ImageBankCategory key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.model.selectFrameCategory(key);
    }

    @Override
    public void selectFrameUri(String frameUri) {
        Single<Optional<String>> selection = this.model.getSelectedFrameUri().firstOrError().doOnSuccess(new Consumer<Optional<String>>(){

            @Override
            public void accept(Optional<String> selectedUri) {
                // Choosing the frame that is already selected clears the selection
                if (selectedUri instanceof Optional.Present && Intrinsics.areEqual(selectedUri.getValue(), frameUri)) {
                    FramesPresenterImpl.access$getModel$p(FramesPresenterImpl.this).selectFrameUri((String)null);
                    return;
                }
                FramesPresenterImpl.access$getModel$p(FramesPresenterImpl.this).selectFrameUri(frameUri);
            }
        });
        Intrinsics.checkNotNullExpressionValue(selection, "model.selectedFrameUri\n \u2026          }\n            }");
        // The returned Disposable is not kept; the Single ends after one value.
        selection.subscribe(NoOpCallbacks.INSTANCE, new ReportingErrorConsumer<Throwable>(ErrorReporting.INSTANCE));
    }

    @Override
    public void reloadDecorations() {
        this.model.reloadDecorations();
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        // combineLatest emits only after all three streams have emitted at least once, then again
        // on any change, and each pass redraws the whole state.
        Observable<Optional<ImageCategory.ImageBankCategory>> combined = Observable.combineLatest(this.model.getImageBankStatus(), this.model.getSelectedFrameCategory(), this.model.getSelectedFrameUri(), new Function3<ImageBankRepository.ImageBankState, Optional<ImageCategory.ImageBankCategory>, Optional<String>, Optional<ImageCategory.ImageBankCategory>>(){

            @Override
            public Optional<ImageCategory.ImageBankCategory> apply(ImageBankRepository.ImageBankState imageBankStatus, Optional<ImageCategory.ImageBankCategory> selectedFrameCategory, Optional<String> selectedFrameUri) {
                Intrinsics.checkNotNullParameter(imageBankStatus, "imageBankStatus");
                Intrinsics.checkNotNullParameter(selectedFrameCategory, "selectedFrameCategory");
                Intrinsics.checkNotNullParameter(selectedFrameUri, "selectedFrameUri");
                // Any state that is not content, such as Loading or Error, yields an empty
                // category list.
                ImageBankRepository.ImageBankState.ImageBankContent content = imageBankStatus instanceof ImageBankRepository.ImageBankState.ImageBankContent ? (ImageBankRepository.ImageBankState.ImageBankContent)imageBankStatus : null;
                List<CardCategory.FrameCategory> categories;
                if (content == null || (categories = content.getFrames()) == null) {
                    categories = CollectionsKt.emptyList();
                }
                FramesPresenterImpl.this.getView().showCategories(categories);
                FramesView framesView = FramesPresenterImpl.this.getView();
                // Both flags come from the state's type, so a content state reports neither
                // loading nor error.
                boolean loading = imageBankStatus instanceof ImageBankRepository.ImageBankState.Loading;
                boolean error = imageBankStatus instanceof ImageBankRepository.ImageBankState.Error;
                CardCategory.FrameCategory selectedCategory = null;
                // Takes the first category whose key equals the selected key; with no match, an
                // empty frame list is shown.
                Iterator<CardCategory.FrameCategory> iterator = categories.iterator();
                while (iterator.hasNext()) {
                    CardCategory.FrameCategory category = iterator.next();
                    if (Intrinsics.areEqual(category.getKey(), selectedFrameCategory.getValue())) {
                        selectedCategory = category;
                        break;
                    }
                }
                Iterable<CardCategory.FrameCategory.Frame> frames;
                List<ImageItem> items;
                if (selectedCategory != null && (frames = selectedCategory.getFrames()) != null) {
                    // Presizes the list to the frame count when that count is known, otherwise to
                    // 10.
                    items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(frames, 10));
                    for (CardCategory.FrameCategory.Frame frame : frames) {
                        // A frame is marked selected only when a URI is present and equals the
                        // frame's URI; for example, with "x" selected, only frames whose URI is
                        // "x" are marked.
                        items.add(new ImageItem(frame.getCode(), frame.getFrameUri(), frame.getThumbUri(), selectedFrameUri instanceof Optional.Present && Intrinsics.areEqual(selectedFrameUri.getValue(), frame.getFrameUri())));
                    }
                } else {
                    items = CollectionsKt.emptyList();
                }
                framesView.showFramesState(new FramesViewData(items, error, loading));
                // Without a selected category, fall back to the first available one
                if (!(selectedFrameCategory instanceof Optional.Present) && !categories.isEmpty()) {
                    ImageCategory.ImageBankCategory firstKey = CollectionsKt.first(categories).getKey();
                    FramesPresenterImpl.this.selectFrameCategory(firstKey);
                    Optional.Companion companion = Optional.Companion;
                    if (firstKey == null) {
                        selectedFrameCategory = Optional.Empty.INSTANCE;
                    } else {
                        selectedFrameCategory = new Optional.Present<ImageCategory.ImageBankCategory>(firstKey);
                    }
                }
                // This value is what the subscriber below passes to the view as the selected
                // category.
                return selectedFrameCategory;
            }
        });
        Consumer<Optional<ImageCategory.ImageBankCategory>> showSelectedCategory = new Consumer<Optional<ImageCategory.ImageBankCategory>>(){

            @Override
            public void accept(Optional<ImageCategory.ImageBankCategory> category) {
                // Runs after the view has already received the categories and frames for the same
                // pass.
                FramesPresenterImpl.this.getView().showSelectedFrameCategory(category.getValue());
            }
        };
        // Stream errors reach ErrorReporting.onRxError through the function and consumer adapters.
        ErrorReportingFunction errorFunction = new ErrorReportingFunction(ErrorReporting.INSTANCE);
        RxErrorConsumer rxErrorConsumer = new RxErrorConsumer(errorFunction);
        Disposable disposable = combined.subscribe(showSelectedCategory, rxErrorConsumer);
        Intrinsics.checkNotNullExpressionValue(disposable, "Observable.combineLatest\u2026rrorReporting::onRxError)");
        // Registers the subscription with this presenter's stop disposer. Without it, each start
        // would add another live subscription.
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    public FramesPresenterImpl(FramesModel model) {
        // The model goes to the base class first; the model field used throughout this class comes
        // from there.
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }

    /**
     * Static accessor for the model field, used by the anonymous consumers above to reach the
     * enclosing presenter's model.
     */
    public static final FramesModel access$getModel$p(FramesPresenterImpl $this) {
        return $this.model;
    }
}
