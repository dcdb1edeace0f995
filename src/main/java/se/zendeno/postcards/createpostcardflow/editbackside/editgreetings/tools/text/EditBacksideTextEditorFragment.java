/*
 * Text editor screen for the back of a postcard, built on BaseTextEditorFragment. onAttach creates
 * and injects its component from the parent component's text editor builder and the fragment
 * arguments. initViews then inflates the back preview, creates an EditableBacksideView wired to
 * the injected subcomponent provider, and stacks two half-transparent overlays and a
 * TextStickerEditor on it. The enter and exit animations fade those overlays in and out when the
 * parent fragment is a TransitionHost. newInstance stores the arguments under the keys uuid and
 * has_decorations.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsanor.apputils.appcompat.ui.DelegatingInterpolator;
import com.melsanor.apputils.appcompat.ui.DelegatingInterpolatorAlt;
import com.melsanor.apputils.common.ui.ResourcesKt;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.resources.di.FragmentComponents;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.ViewExtensions;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.EditGreetingsComponentKt;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.BaseTextEditorFragment;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.PreviewBehavior;
import se.zendeno.postcards.createpostcardflow.postcard.back.BacksideSubcomponent;
import se.zendeno.postcards.createpostcardflow.postcard.back.EditableBacksideView;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.DecorationEditor;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.PostcardDecorationsHolderView;
import se.zendeno.postcards.ui.TextStickerEditor;

public final class EditBacksideTextEditorFragment extends BaseTextEditorFragment {
    /**
     * Created in initViews; the overridden getters here read it, so none of them may run before
     * initViews.
     */
    private EditableBacksideView backsideView;

    /**
     * Full-size dimming overlay over the decorations, faded by the enter and exit animations.
     */
    private View fadeoutDecorations;

    /**
     * Dimming overlay over the part of the backside to the right of the decoration view.
     */
    private View fadeoutRight;

    /**
     * Set by BacksideTextEditorInjector; initViews passes its listener to the backside view, so it
     * must be assigned before views are built.
     */
    public BacksideSubcomponent.SubcomponentProvider backsideViewComponentBuilder;

    @Override
    protected DecorationEditor getDecorationSource() {
        EditableBacksideView editableBacksideView = this.backsideView;
        return editableBacksideView;
    }

    @Override
    protected int getTextStyleRes() {
        EditableBacksideView editableBacksideView = this.backsideView;
        return editableBacksideView.getShortestPostcardDimension();
    }

    @Override
    protected void initViews(View view) {
        // A stub's layout must be set before it inflates, so the back preview layout goes in
        // first; the second lookup then requires the stub to exist.
        ViewStub previewStubBack = getPreviewStub();
        if (previewStubBack != null) {
            previewStubBack.setLayoutResource(R.layout.layout_text_editor_preview_back);
        }
        ViewStub previewStub = getPreviewStub();
        Intrinsics.checkNotNull(previewStub);
        View previewArea = previewStub.inflate();
        // A ViewStub inflates only once, so the reference is dropped after inflating.
        setPreviewStub(null);
        ViewExtensions.setCoordinatorBehavior(previewArea, new PreviewBehavior());

        EditableBacksideView backside = new EditableBacksideView(requireContext());
        // BacksidePreviewScrollingContainer finds this view by this id in onMeasure.
        backside.setId(R.id.backside);
        BacksideSubcomponent.SubcomponentProvider subcomponentProvider = backsideViewComponentBuilder;
        backside.injectInto(subcomponentProvider.getListener());
        this.backsideView = backside;
        EditableBacksideView backside2 = this.backsideView;
        Bundle arguments = getArguments();
        // The uuid argument marks the decoration being edited; with no arguments, null is passed.
        backside2.setEditingDecoration((UUID) (arguments != null ? arguments.getSerializable("uuid") : null));
        EditableBacksideView backsideView = this.backsideView;
        backsideView.getPostcardRightSideInfo().setVisibility(View.GONE);

        View fadeoutDecorations1 = new View(requireContext());
        Context context = fadeoutDecorations1.getContext();
        Resources resources = context.getResources();
        fadeoutDecorations1.setElevation(ResourcesKt.dp2px(resources, 4.0F));
        // A null outline provider keeps the 4 dp elevation from drawing a shadow while still
        // raising the overlay above the decorations.
        fadeoutDecorations1.setOutlineProvider(null);

        fadeoutDecorations1.setBackgroundColor(fadeoutDecorations1.getContext().getColor(R.color.color_surface_alpha_50));
        this.fadeoutDecorations = fadeoutDecorations1;
        EditableBacksideView backsideView1 = this.backsideView;
        FrameLayout decorationsHolderView = backsideView1.getDecorationsHolderView();
        View view2 = this.fadeoutDecorations;
        // -1 is MATCH_PARENT, so the overlay covers the whole decorations holder.
        decorationsHolderView.addView(view2, new ViewGroup.LayoutParams(-1, -1));

        View color = new View(requireContext());
        color.setBackgroundColor(color.getContext().getColor(R.color.color_surface_alpha_50));

        this.fadeoutRight = color;
        EditableBacksideView backsideView2 = this.backsideView;
        View view3 = this.fadeoutRight;
        // Zero sizes mean match constraints. The overlay spans from the decoration view's end to
        // the parent's end and covers the full parent height, where 0 is the parent id.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        params.startToEnd = R.id.decoration_view;
        params.endToEnd = 0;
        params.topToTop = 0;
        params.bottomToBottom = 0;
        backsideView2.addView(view3, params);


        TextStickerEditor textEditor = new TextStickerEditor(requireContext(), null);
        Resources resources2 = requireContext().getResources();
        // At 8 dp the editor sits above the 4 dp overlay in the same holder, so it is not dimmed.
        textEditor.setElevation(ResourcesKt.dp2px(resources2, 8f));
        textEditor.setId(R.id.text);

        EditableBacksideView backsideView3 = this.backsideView;
        // Anchored at the top start corner and sized to its own content.
        backsideView3.getDecorationsHolderView().addView(textEditor, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));

        ViewGroup previewHolder = getPreviewArea();
        EditableBacksideView backsideView4 = this.backsideView;
        // Index 0 places the backside beneath the other preview children; width is MATCH_PARENT
        // and height WRAP_CONTENT (-2).
        previewHolder.addView(backsideView4, 0, new ViewGroup.LayoutParams(-1, -2));

        // A tap on the preview passes the entered text to the presenter's onTextChanged. Taps are
        // ignored while an animation runs or the editor is finishing.
        getPreviewScrollingContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                if (isAnimating()) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                getPresenter().onTextChanged(getText().getEnteredText());
            }
        });
    }

    @Override
    protected void runEnterAnimation() {
        // Once the view is gone, no animation runs.
        if (getView() == null) {
            return;
        }
        super.runEnterAnimation();
        // Overlay fades run only under a TransitionHost parent; otherwise the overlays keep their
        // current alpha.
        if (!(getParentFragment() instanceof BaseTextEditorFragment.TransitionHost)) {
            return;
        }
        View view = this.fadeoutDecorations;
        // Both overlays start fully transparent and reach full opacity in 400 ms, drawn on a
        // hardware layer while animating.
        view.setAlpha(0.0f);
        ViewPropertyAnimator animateWith = view.animate().alpha(1.0F).setDuration(400L);
        animateWith.setInterpolator(DelegatingInterpolatorAlt.INSTANCE).withLayer();
        View view2 = this.fadeoutRight;
        view2.setAlpha(0.0f);
        view2.animate().alpha(1.0F).setDuration(400L).setInterpolator(DelegatingInterpolatorAlt.INSTANCE).withLayer();
    }

    @Override
    protected void runExitAnimation(boolean animated, Function0<Unit> andThen) {
        if (getView() == null) {
            return;
        }
        // andThen goes only to the base exit animation; the overlay fades neither wait for it nor
        // signal it.
        super.runExitAnimation(animated, andThen);
        if (!(getParentFragment() instanceof BaseTextEditorFragment.TransitionHost)) {
            return;
        }
        View view = this.fadeoutDecorations;
        // Fades both overlays from their current alpha to 0 in 400 ms, using a different
        // interpolator from the enter path.
        ViewPropertyAnimator animateWith = view.animate().alpha(0.0f).setDuration(400L);
        animateWith.setInterpolator(DelegatingInterpolator.INSTANCE).withLayer();
        View view2 = this.fadeoutRight;
        view2.animate().alpha(0.0f).setDuration(400L).setInterpolator(DelegatingInterpolator.INSTANCE).withLayer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the component from the parent component's text editor builder. It passes the uuid
        // argument as postcard id and has_decorations, which is false when no arguments are set.
        final class TextEditorProvider extends Lambda<BacksideTextEditorComponent> implements Function0<BacksideTextEditorComponent> {
            @Override
            public final BacksideTextEditorComponent invoke() {
                BacksideTextEditorComponent.Builder textEditorBuilder = EditGreetingsComponentKt.parentComponent(EditBacksideTextEditorFragment.this).getTextEditorBuilder();

                Bundle uuidArguments = getArguments();
                BacksideTextEditorComponent.Builder postcardId = textEditorBuilder.setPostcardId((UUID) (uuidArguments != null ? uuidArguments.getSerializable("uuid") : null));

                Bundle flagArguments = getArguments();
                return postcardId.setHasDecorations(flagArguments != null ? flagArguments.getBoolean("has_decorations") : false).build();
            }

            TextEditorProvider() {
                super(0);
            }
        }

        // Injection has to happen here, before initViews reads backsideViewComponentBuilder; the
        // component is then handed to the base class.
        final BacksideTextEditorComponent component = FragmentComponents.getComponent(this, new TextEditorProvider());
        component.inject(this);
        setComponent(component);
    }

    @Override
    protected int getHintColorRes() {
        EditableBacksideView backsideView = this.backsideView;
        return backsideView.getDecorationsHolderView().getHeight();
    }

    @Override
    protected int getTextColorRes() {
        EditableBacksideView backsideView = this.backsideView;
        return backsideView.getDecorationsHolderView().getWidth();
    }

    @Override
    protected PostcardDecorationsHolderView getDecorationsHolder() {
        EditableBacksideView backsideView = this.backsideView;
        return backsideView.getDecorationsHolderView();
    }

    /**
     * Holds the factory that packs the arguments onAttach and initViews read.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * postcardId goes under uuid and hasDecorations under has_decorations. The uuid value is
         * read as postcard id in onAttach and as the editing decoration in initViews.
         */
        public final EditBacksideTextEditorFragment newInstance(boolean hasDecorations, UUID postcardId) {
            EditBacksideTextEditorFragment fragment = new EditBacksideTextEditorFragment();

            Bundle bundle = new Bundle();
            bundle.putSerializable("uuid", postcardId);
            bundle.putBoolean("has_decorations", hasDecorations);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Shared Companion instance, created through the marker constructor.
     */
    public static final Companion Companion = new Companion(null);

    // Static bridge for Kotlin callers, which see Companion as the nested class rather than this field.
    public static EditBacksideTextEditorFragment newInstance(boolean hasDecorations, UUID postcardId) {
        return Companion.newInstance(hasDecorations, postcardId);
    }
}
