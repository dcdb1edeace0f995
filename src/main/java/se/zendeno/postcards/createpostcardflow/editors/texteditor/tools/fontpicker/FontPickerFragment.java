/*
 * Hosts the font picker list and acts as its view. onAttach injects the presenter, onCreate hands
 * it to the presenter lifecycle manager, and onViewCreated wires the recycler, adapter and row
 * clicks. Lists pushed by the presenter go to the adapter, and a tapped row's family goes back to
 * the presenter.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.fontpicker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;
import com.melsanor.apputils.appcompat.ui.FragmentExtKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;

import app.resources.di.FragmentComponents;
import app.recycler.notify.ItemClickListener;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.TextEditorComponentKt;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection.FontPickerPresenter;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection.FontPickerView;
import se.zendeno.postcards.data.FontFamilyListItem;
import se.zendeno.postcards.util.CoroutineFragment;

public final class FontPickerFragment extends CoroutineFragment implements FontPickerView {
    public FontPickerPresenter presenter;
    /**
     * Property metadata for the fontPicker delegate, passed on each lookup in getFontPicker.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(FontPickerFragment.class, "fontPicker", "getFontPicker()Landroidx/recyclerview/widget/RecyclerView;", 0))};
    /**
     * Looks up the view with id font_picker, so it is only usable once the fragment's view exists.
     */
    private final ViewProperty fontPickerDelegate = FragmentExtKt.findView$default(this, R.id.font_picker, null, null, 6, null);
    /**
     * Created on first use, which calls requireContext, so the first access must happen while the
     * fragment is attached. NONE mode means it must only be touched from one thread.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<FontPickerAdapter>() {
        @Override
        public final FontPickerAdapter invoke() {
            return new FontPickerAdapter(FontPickerFragment.this.requireContext());
        }
    });

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // A vertical linear layout is set before the adapter so rows can be laid out.
        getFontPicker().setLayoutManager(new LinearLayoutManager(requireContext()));
        getFontPicker().setAdapter(getAdapter());
        getAdapter().setDefaultClickListener(new ItemClickListener<RecyclerView.ViewHolder>() {
            @Override
            public void onItemClicked(RecyclerView.ViewHolder holder) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                // The cast holds because this adapter only creates FontFamilyViewHolder instances.
                FontPickerAdapter.FontFamilyViewHolder viewHolder = (FontPickerAdapter.FontFamilyViewHolder) holder;
                // getFontFamily throws if the tapped holder was never bound.
                FontPickerFragment.this.getPresenter().onFontFamilySelected(viewHolder.getFontFamily());
            }
        });
    }

    public final FontPickerPresenter getPresenter() {
        FontPickerPresenter fontPickerPresenter = this.presenter;
        if (fontPickerPresenter != null) {
            return fontPickerPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection runs in onAttach so the presenter field is set before onCreate reads it.
        super.onAttach(context);
        FragmentComponents.getComponent(this, new Function0<FontPickerComponent>() {
            @Override
            public final FontPickerComponent invoke() {
                // The component comes from the enclosing text editor component; FragmentComponents
                // receives this factory to obtain it.
                return TextEditorComponentKt.textEditorComponent(FontPickerFragment.this).getFontPicker().getListener();
            }
        }).inject(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Throws if injection in onAttach did not assign a presenter.
        FontPickerPresenter fontPickerPresenter = this.presenter;
        if (fontPickerPresenter != null) {
            // The fragment is passed both as lifecycle owner and as the presenter's view.
            PresenterLifecycleManager.manageLifecycleOf(this, fontPickerPresenter, this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void showFontFamilies(List<FontFamilyListItem> fontFamilies) {
        Intrinsics.checkNotNullParameter(fontFamilies, "fontFamilies");
        // Each push replaces the adapter's whole list, including the selection flags.
        getAdapter().setFontFamilies(fontFamilies);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached here; the container only supplies layout parameters.
        View inflate = inflater.inflate(R.layout.fragment_tool_text_editor_tool_font_picker, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…picker, container, false)");
        return inflate;
    }

    private final RecyclerView getFontPicker() {
        // Index 0 is the fontPicker entry in $$delegatedProperties.
        return (RecyclerView) this.fontPickerDelegate.getValue(this, $$delegatedProperties[0]);
    }

    private final FontPickerAdapter getAdapter() {
        return (FontPickerAdapter) this.adapter$delegate.getValue();
    }
}
