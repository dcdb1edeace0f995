/*
 * Adapts the front-side flow state holder to the LayoutSelectionModel contract. The constructor
 * derives three streams from the holder through CreatePostcardFlowKt, moves their emissions onto
 * the main thread and stores each one. Every caller of an observe method therefore gets the same
 * Observable instance. selectLayout writes the choice back to the same holder those streams read
 * from.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowKt;
import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardLayout;

public final class LayoutSelectionModelImpl implements LayoutSelectionModel {
    public LayoutSelectionModelImpl(FrontsidePresenter flowStateHolder, UUID _postcardId) {
        this.flowStateHolder = flowStateHolder;
        this.postcardId = _postcardId;
        // observeOn delivers emissions on the main thread, so presenter callbacks can update views
        // directly. Building the chain here does not subscribe; work starts only when a subscriber
        // attaches.
        Observable<PostcardFormat> selectedFormat = CreatePostcardFlowKt.observeSelectedFormat(flowStateHolder).observeOn(MainThreadScheduler.INSTANCE);
        this.selectedFormat = selectedFormat;
        Observable<List<PostcardLayout>> layouts = CreatePostcardFlowKt.observeLayouts(flowStateHolder).observeOn(MainThreadScheduler.INSTANCE);
        this.layouts = layouts;
        Observable<String> selectedLayoutId = CreatePostcardFlowKt.observeSelectedLayoutId(flowStateHolder).observeOn(MainThreadScheduler.INSTANCE);
        this.selectedLayoutId = selectedLayoutId;
    }

    @Override
    public UUID getPostcardId() {
        // The id given at construction, not read from the holder.
        return this.postcardId;
    }

    @Override
    public Observable<PostcardFormat> observeSelectedFormat() {
        return this.selectedFormat;
    }

    @Override
    public Observable<List<PostcardLayout>> observeLayouts() {
        return this.layouts;
    }

    @Override
    public Observable<String> observeSelectedLayoutId() {
        return this.selectedLayoutId;
    }

    @Override
    public void selectLayout(String layoutId) {
        // There is no scheduler switch here, so the write runs on the caller's thread.
        CreatePostcardFlowKt.selectLayout(this.flowStateHolder, layoutId);
    }

    private final FrontsidePresenter flowStateHolder;
    private final Observable<List<PostcardLayout>> layouts;
    private final UUID postcardId;
    private final Observable<PostcardFormat> selectedFormat;
    private final Observable<String> selectedLayoutId;
}
