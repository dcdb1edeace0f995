/*
 * Turns model streams into screen updates and passes user choices back to the model. Each start
 * opens three subscriptions: a format emission clears the selection, layouts paired with the
 * current format are shown, and the selected layout id is marked. Each subscription is disposed
 * when the presenter stops, and each reports errors to ErrorReporting. Selecting a layout updates
 * the model, while confirming one only sends an analytics event.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.LayoutWithFormat;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.util.AnalyticsTracker;

public final class LayoutSelectionPresenter extends Presenter<LayoutSelectionScreen, LayoutSelectionModel> implements LayoutSelectionView {
    public LayoutSelectionPresenter(LayoutSelectionModel model) {
        super(model);
    }

    @Override
    public void onLayoutSelected(String layoutId) {
        this.model.selectLayout(layoutId);
    }

    @Override
    public void onLayoutConfirmed(String layoutId) {
        AnalyticsTracker.INSTANCE.trackLayout(layoutId, this.model.getPostcardId());
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        // hide() stops subscribers from casting back to the model's source Observable.
        Observable<PostcardFormat> selectedFormat = this.model.observeSelectedFormat().hide();
        // Every format emission clears the selection, including the first one delivered after
        // start.
        Consumer<PostcardFormat> consumer = format -> getView().clearSelection();
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        DisposableExtensionsKt.disposeWith(selectedFormat.subscribe(consumer, new ConsumerFunctionAdapter(new FormatErrorHandler(errorReporting))), DisposableExtensionsKt.onStopDisposer(this));
        // combineLatest waits until both sources have emitted, then emits again whenever either
        // changes. With layouts [A, B] and format F it shows [(A,F), (B,F)], and a new format G
        // redraws them as [(A,G), (B,G)].
        Observable<List<LayoutWithFormat>> layoutsWithFormat = Observable.combineLatest(this.model.observeLayouts(), this.model.observeSelectedFormat(), LayoutsFormatCombiner.INSTANCE).hide();
        Consumer<List<LayoutWithFormat>> layoutsConsumer = list -> getView().showLayouts(list);
        LayoutsErrorHandler layoutsErrorHandler = new LayoutsErrorHandler(errorReporting);
        DisposableExtensionsKt.disposeWith(layoutsWithFormat.subscribe(layoutsConsumer, new ConsumerFunctionAdapter(layoutsErrorHandler)), DisposableExtensionsKt.onStopDisposer(this));
        Consumer<String> selectedLayoutConsumer = layoutId -> getView().showSelectedLayout(layoutId);
        // This subscription is not hidden, unlike the other two.
        DisposableExtensionsKt.disposeWith(this.model.observeSelectedLayoutId().subscribe(selectedLayoutConsumer, new ConsumerFunctionAdapter(new LayoutIdErrorHandler(errorReporting))), DisposableExtensionsKt.onStopDisposer(this));
    }
}
