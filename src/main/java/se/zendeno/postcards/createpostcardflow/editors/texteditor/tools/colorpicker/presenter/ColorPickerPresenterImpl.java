/*
 * Presenter that connects ColorPickerModel to ColorPickerView. A user's choice goes straight to
 * the model through onColorSelected. On start, it subscribes to the model's color list and
 * picked-color stream and pushes each result into the view. Errors from both subscriptions go to
 * the single ErrorReporting instance through handler objects wrapped as Rx consumers, and each
 * subscription is registered with the disposer from onStopDisposer instead of being kept in a
 * field.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.Color;

public final class ColorPickerPresenterImpl extends Presenter<ColorPickerView, ColorPickerModel> implements ColorPickerPresenter {

    public ColorPickerPresenterImpl(ColorPickerModel colorPickerModel) {
        super(colorPickerModel);
        Intrinsics.checkNotNullParameter(colorPickerModel, "model");
    }

    @Override // se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter.ColorPickerPresenter
    public void onColorSelected(Color color) {
        Intrinsics.checkNotNullParameter(color, "color");
        ((ColorPickerModel) this.model).selectColor(color);
    }

    @Override // app.state.Presenter
    protected void onStarted() {
        super.onStarted();
        // getColors is a Single, so the view receives the palette at most once per start.
        Single<List<Integer>> colors = ((ColorPickerModel) this.model).getColors();
        Consumer<List<Integer>> showColors = new Consumer<List<Integer>>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(List<Integer> list) {
                // The view is looked up when a value arrives, not when the subscription is made.
                ColorPickerView view = ColorPickerPresenterImpl.this.getView();
                Intrinsics.checkNotNullExpressionValue(list, "it");
                view.showColors(list);
            }
        };
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        ColorsErrorHandler colorsErrorHandler = new ColorsErrorHandler(errorReporting);
        // The two subscriptions are independent, so a failed colors Single only reaches onRxError
        // and does not stop picked-color updates.
        Disposable colorsDisposable = colors.subscribe(showColors, new FunctionConsumer(colorsErrorHandler));
        Intrinsics.checkNotNullExpressionValue(colorsDisposable, "model.colors\n           \u2026rrorReporting::onRxError)");
        // Registers the subscription with the disposer that onStopDisposer returns for this
        // presenter.
        DisposableExtensionsKt.disposeWith(colorsDisposable, DisposableExtensionsKt.onStopDisposer(this));
        // Unlike the colors, the picked color is an Observable and may emit many times while
        // subscribed.
        Observable<Integer> pickedColor = ((ColorPickerModel) this.model).getPickedColor();
        Consumer<Integer> showPickedColor = new Consumer<Integer>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Integer color) {
                ColorPickerView view = ColorPickerPresenterImpl.this.getView();
                Intrinsics.checkNotNullExpressionValue(color, "it");
                // The boxed Integer is unboxed to the int the view expects.
                view.showPickedColor(color.intValue());
            }
        };
        PickedColorErrorHandler pickedColorErrorHandler = new PickedColorErrorHandler(errorReporting);
        Disposable pickedColorDisposable = pickedColor.subscribe(showPickedColor, new FunctionConsumer(pickedColorErrorHandler));
        Intrinsics.checkNotNullExpressionValue(pickedColorDisposable, "model.pickedColor\n      \u2026rrorReporting::onRxError)");
        DisposableExtensionsKt.disposeWith(pickedColorDisposable, DisposableExtensionsKt.onStopDisposer(this));
    }
}
