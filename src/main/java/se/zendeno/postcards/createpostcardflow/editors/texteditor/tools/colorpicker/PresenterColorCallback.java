/*
 * Adapts ColorPickerPresenter to the Function1 that ColorView calls with each selected Color.
 * invoke casts its argument to Color and passes it to the presenter's onColorSelected, using the
 * presenter held as the reference's receiver.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter.ColorPickerPresenter;
import se.zendeno.postcards.data.Color;

final class PresenterColorCallback extends FunctionReferenceImpl implements Function1 {
    PresenterColorCallback(ColorPickerPresenter presenter) {
        super(1, presenter, ColorPickerPresenter.class, "onNewColor", "onNewColor(Lse/zendeno/postcards/data/Color;)V", 0);
    }

    public final void onColorSelected(Color color) {
        Intrinsics.checkNotNullParameter(color, "p1");
        ((ColorPickerPresenter) receiver).onColorSelected(color);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a Color throws ClassCastException here.
        onColorSelected((Color) o);
        return Unit.INSTANCE;
    }
}
