/*
 * Drives the font picker list. On start it merges the model's family stream and selection stream
 * and pushes each merged list to the view, and on a user pick it stores the choice in the model.
 * The subscription lives only until the presenter stops, so each start subscribes afresh.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.FontFamily;
import se.zendeno.postcards.data.FontFamilyListItem;

public final class FontPickerPresenterImpl extends Presenter<FontPickerView, FontPickerModel> implements FontPickerPresenter {
    @Override
    protected void onStarted() {
        super.onStarted();
        // combineLatest emits nothing until both streams have emitted at least once. After that,
        // each new value from either stream rebuilds the whole list from the latest pair.
        Observable<List<FontFamilyListItem>> combineLatest = Observable.combineLatest(((FontPickerModel) this.model).observeFontFamilies(), ((FontPickerModel) this.model).observeSelectedFontFamily(), FontListCombiner.instance);
        Consumer<List<FontFamilyListItem>> consumer = new Consumer<List<FontFamilyListItem>>() {
            @Override
            public final void accept(List<FontFamilyListItem> list) {
                FontPickerView view = FontPickerPresenterImpl.this.getView();
                // Confirms the combined list is non-null before the view receives it.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                view.showFontFamilies(list);
            }
        };
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        // Errors from either stream go through FunctionConsumer and ErrorReportingFunction to
        // ErrorReporting.INSTANCE.onRxError rather than crashing the subscription.
        Disposable disposable = combineLatest.subscribe(consumer, new FunctionConsumer(new ErrorReportingFunction(errorReporting)));
        Intrinsics.checkNotNullExpressionValue(disposable, "Observable.combineLatest…rrorReporting::onRxError)");
        // Tying disposal to stop keeps repeated onStarted calls from stacking subscriptions that
        // would each update the view.
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    public FontPickerPresenterImpl(FontPickerModel model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }

    @Override
    public void onFontFamilySelected(FontFamily fontFamily) {
        // The view is not refreshed here; any redraw comes only from the streams subscribed in
        // onStarted.
        Intrinsics.checkNotNullParameter(fontFamily, "fontFamily");
        ((FontPickerModel) this.model).saveSelectedFontFamily(fontFamily);
    }
}
