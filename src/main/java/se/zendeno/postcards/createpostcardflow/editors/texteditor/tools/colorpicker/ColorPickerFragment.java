/*
 * Shows the palette ColorView inside the text editor and links it to a ColorPickerPresenter.
 * onAttach fetches a component keyed by this class's canonical name and lets it inject the
 * presenter. onCreateView inflates the layout, onViewCreated routes picks from ColorView to the
 * presenter, and onActivityCreated hands the presenter to PresenterLifecycleManager. As a
 * ColorPickerView, the fragment receives the color ints and the picked color from the presenter
 * and forwards both to ColorView. Injection in onAttach must come first, because the later
 * callbacks throw if presenter is still null.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;
import com.melsanor.apputils.appcompat.ui.FragmentExtKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;

import app.support.RetainedComponentKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.TextEditorComponentKt;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter.ColorPickerPresenter;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter.ColorPickerView;
import se.zendeno.postcards.util.CoroutineFragment;

public final class ColorPickerFragment extends CoroutineFragment implements ColorPickerView {
    /**
     * Property metadata passed to the view delegate each time colorView is read.
     */
    static final KProperty[] colorViewDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(ColorPickerFragment.class, "colorView", "getColorView()Lse/zendeno/postcards/createpostcardflow/editors/texteditor/tools/colorpicker/ColorView;", 0))};
    public ColorPickerPresenter presenter;
    /**
     * Looks up the R.id.colors view on demand rather than holding it from onCreateView.
     */
    private final ViewProperty colorViewDelegate = FragmentExtKt.findView$default(this, R.id.colors, null, null, 6, null);

    private final ColorView getColorView() {
        return (ColorView) colorViewDelegate.getValue(this, colorViewDelegates[0]);
    }

    @Override
    public void showPickedColor(int color) {
        // May arrive before the palette exists: ColorView stores the int and applies it once its
        // entries are built.
        getColorView().setSelectedColor(color);
    }

    @Override
    public void showColors(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "colors");
        // Only stores the list. ColorView reads it when it next builds its palette in
        // onSizeChanged, so the list must arrive before layout sizes the view.
        getColorView().setColorList(list);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ColorView colorView = getColorView();
        ColorPickerPresenter colorPickerPresenter = this.presenter;
        if (colorPickerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Each Color the user lands on goes through PresenterColorCallback to the presenter.
        colorView.setCallback(new PresenterColorCallback(colorPickerPresenter));
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        class ComponentLoader extends Lambda<ColorPickerComponent> implements Function0<ColorPickerComponent> {
            ComponentLoader() {
                super(0);
            }

            @Override
            public final ColorPickerComponent invoke() {
                // Factory passed to getRetainedComponent; it takes the color picker component from
                // the text editor component reached through this fragment.
                return TextEditorComponentKt.textEditorComponent(ColorPickerFragment.this).getColorPicker();
            }
        }
        // The canonical class name is the key the component is stored under.
        RetainedComponentKt.getRetainedComponent(this, ColorPickerFragment.class.getCanonicalName(), new ComponentLoader()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_tool_text_editor_tool_color_picker, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…picker, container, false)");
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ColorPickerPresenter colorPickerPresenter = this.presenter;
        if (colorPickerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Ties the presenter to this fragment's lifecycle, with this fragment as its view.
        PresenterLifecycleManager.manageLifecycleOf(this, colorPickerPresenter, this);
    }
}
