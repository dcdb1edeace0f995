/*
 * Shows a full-screen preview of one premade postcard inside the card-creation flow and lets the
 * user continue with it. onAttach asks a retained navigator to set the fragment up. onCreate hands
 * the presenter to the lifecycle manager and installs a back handler. The presenter later calls
 * bindPremadeCard to load the image. The Next menu item reports the bound card id to the presenter
 * and then asks it to move on, while getTransitioningViews packs the screen's views and
 * measurements for the flow's transition.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import app.support.RetainedComponentKt;

import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;
import com.melsanor.apputils.appcompat.ui.FragmentExtKt;
import com.melsanor.apputils.appcompat.ui.ToolbarExtKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;
import com.melsanor.apputils.common.ui.ResourcesKt;
import com.squareup.picasso.Picasso;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.FragmentExtensionKt;
import se.zendeno.postcards.common.extensions.ViewExtensions;
import se.zendeno.postcards.createpostcardflow.FragmentFlowExtensions;
import se.zendeno.postcards.createpostcardflow.premadepreview.presenter.PreviewPresenter;
import se.zendeno.postcards.createpostcardflow.premadepreview.presenter.PreviewView;
import se.zendeno.postcards.createpostcardflow.transition.DecorationTransformationParams;
import se.zendeno.postcards.createpostcardflow.transition.PostcardTransformationProvider;
import se.zendeno.postcards.data.CardCategory;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.ui.PostcardFrontImageView;
import se.zendeno.postcards.util.CoroutineFragment;

public final class PremadePreviewFragment extends CoroutineFragment implements PreviewView, PostcardTransformationProvider {

    /**
     * Set through setProgressVisible and read by the back handler; while it is true, back presses
     * do not leave the screen.
     */
    private boolean menuVisible;

    /**
     * Public so PremadePreviewInjector can assign it from outside; onCreate reads it and throws if
     * it is still null.
     */
    public PreviewPresenter presenter;

    /**
     * Stays null until bindPremadeCard runs; the Next handler checks this field directly so it can
     * skip tracking instead of throwing through getPremadeCard.
     */
    public String premadeCardId;

    /**
     * Needed only by bindPremadeCard, which throws if this was never assigned.
     */
    public Picasso picasso;

    // Property references handed to the view delegates below
    static final kotlin.reflect.KProperty[] viewProperties = new kotlin.reflect.KProperty[]{
            Reflection.property1(new PropertyReference1Impl(PremadePreviewFragment.class, "container", "getContainer()Landroid/view/ViewGroup;", 0)),
            Reflection.property1(new PropertyReference1Impl(PremadePreviewFragment.class, "toolbar", "getToolbar()Landroidx/appcompat/widget/Toolbar;", 0)),
            Reflection.property1(new PropertyReference1Impl(PremadePreviewFragment.class, "progressBar", "getProgressBar()Landroid/widget/ProgressBar;", 0)),
            Reflection.property1(new PropertyReference1Impl(PremadePreviewFragment.class, "preview", "getPreview()Lse/zendeno/postcards/ui/PostcardFrontImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(PremadePreviewFragment.class, "infoText", "getInfoText()Landroid/view/View;", 0))
    };


    /**
     * Throws through Intrinsics.throwUninitializedPropertyAccessException when injection has not run yet, so call only after r3 has navigated.
     */
    public final PreviewPresenter getPresenter() {
        PreviewPresenter previewPresenter = this.presenter;
        if (previewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return previewPresenter;
    }


    /**
     * Same uninitialized check as getPresenter; it succeeds only after bindPremadeCard has stored
     * an id.
     */
    public final String getPremadeCardId() {
        String cardId = this.premadeCardId;
        if (cardId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("premadeCardId");
        }
        return cardId;
    }

    /**
     * Each view is resolved by its layout id through a ViewProperty delegate, and the getters
     * below pass the matching viewProperties entry by index, so the array order (container,
     * toolbar, progressBar, preview, infoText) must stay in step with these fields.
     */
    private final ViewProperty container = FragmentExtKt.findView$default(this, R.id.container, null, null, 6, null);

    private final ViewProperty toolbar = FragmentExtKt.findView$default(this, R.id.toolbar, null, null, 6, null);
    /**
     * The progress bar is looked up under the toolbar_progress id.
     */
    private final ViewProperty progressBar = FragmentExtKt.findView$default(this, R.id.toolbar_progress, null, null, 6, null);
    private final ViewProperty preview = FragmentExtKt.findView$default(this, R.id.preview_premade_card_image, null, null, 6, null);
    private final ViewProperty infoText = FragmentExtKt.findView$default(this, R.id.info_text, null, null, 6, null);


    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The factory only describes how to build a navigator from the parent flow component's
        // provider; it is handed over uninvoked, so the parent component is consulted only if
        // getRetainedComponent calls it.
        final class NavigatorFactory extends Lambda<PreviewNavigator> implements kotlin.jvm.functions.Function0<PreviewNavigator> {
            NavigatorFactory() {
                super(0);
            }

            @Override
            public final PreviewNavigator invoke() {
                return FragmentFlowExtensions.parentComponent(PremadePreviewFragment.this).previewNavigatorProvider().create();
            }
        }
        // The retained component is keyed by PreviewNavigator's canonical class name; onAttach
        // runs before onCreate, which needs presenter already set.
        RetainedComponentKt.getRetainedComponent(this, PreviewNavigator.class.getCanonicalName(), new NavigatorFactory()).navigate(this);
    }


    @Override
    public void bindPremadeCard(CardCategory.PremadeCardCategory.PremadeCard premadeCard, float bleedPercentage) {
        Intrinsics.checkNotNullParameter(premadeCard, "premadeCard");
        // Stored before loading so the Next menu item can report which card was shown.
        this.premadeCardId = premadeCard.getId();
        PostcardFrontImageView preview = getPreview();
        Picasso picasso = this.picasso;
        if (picasso == null) {
            Intrinsics.throwUninitializedPropertyAccessException("picasso");
        }
        String imageUrl = premadeCard.getImageUrl();
        PostcardFormat format = premadeCard.getFormat();
        Resources resources = requireContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // The 4 dp value is converted with the screen density, e.g. 8 px at a density of 2.0, and
        // the bleed percentage is passed through unchanged from the presenter.
        preview.bind(picasso, imageUrl, format, false, ResourcesKt.dp2px(resources, 4.0f), null, false, bleedPercentage);
    }

    @Override
    public void setProgressVisible(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }

    public boolean isProgressVisible() {
        return this.menuVisible;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.fragment_step_preview_premade_card, viewGroup, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Lets the layout extend behind the status bar while keeping the reported insets stable.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ToolbarExtKt.handleUpAsBack(getToolbar());

        final class MenuItemHandler extends Lambda implements kotlin.jvm.functions.Function1 {

            public final boolean invoke(MenuItem menuItem) {
                Intrinsics.checkNotNullParameter(menuItem, "item");
                // Any other item id does nothing, but it is still reported as handled because true
                // is returned.
                if (menuItem.getItemId() == R.id.menu_next) {
                    // When no card has been bound yet, tracking is skipped, but the flow still
                    // moves on through navigateNext.
                    if (PremadePreviewFragment.this.premadeCardId != null) {
                        PremadePreviewFragment.this.getPresenter().selectPremadeCard(PremadePreviewFragment.this.getPremadeCardId());
                    }
                    PremadePreviewFragment.this.getPresenter().navigateNext();
                }
                return true;
            }

            @Override
            public Object invoke(Object item) {
                return invoke((MenuItem) item);
            }

            MenuItemHandler() {
                super(1);
            }
        }
        ToolbarExtKt.setupMenu(getToolbar(), R.menu.menu_next, new MenuItemHandler());
    }


    private ViewGroup getContainer() {

        return (ViewGroup) this.container.getValue(this, viewProperties[0]);
    }

    private final Toolbar getToolbar() {

        return (Toolbar) this.toolbar.getValue(this, viewProperties[1]);
    }

    private final ProgressBar getProgressBar() {

        return (ProgressBar) this.progressBar.getValue(this, viewProperties[2]);
    }

    private final PostcardFrontImageView getPreview() {

        return (PostcardFrontImageView) this.preview.getValue(this, viewProperties[3]);
    }

    private final View getInfoText() {

        return this.infoText.getValue(this, viewProperties[4]);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PreviewPresenter previewPresenter = this.presenter;
        if (previewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Hands the presenter and this fragment to the lifecycle manager; the field must already
        // be assigned by this point or the check above throws.
        PresenterLifecycleManager.manageLifecycleOf(this, previewPresenter, this);


        final class BackPressedHandler extends Lambda implements kotlin.jvm.functions.Function0 {
            BackPressedHandler() {
                super(0);
            }

            public final void goBackIfNotMenuVisible() {
                // While the flag set through setProgressVisible is true, the press is ignored and
                // the screen stays.
                if (!PremadePreviewFragment.this.isProgressVisible()) {
                    FragmentFlowExtensions.goBack(PremadePreviewFragment.this);
                }
            }

            @Override
            public Object invoke() {
                goBackIfNotMenuVisible();
                // Returns Unit because the callback is typed as a Kotlin Function0.
                return Unit.INSTANCE;
            }
        }
        FragmentExtensionKt.addBackPressedCallback$default(this, false, null, new BackPressedHandler(), 3, null);
    }

    @Override
    public DecorationTransformationParams getTransitioningViews() {

        ViewGroup container2 = getContainer();

        Toolbar toolbar2 = getToolbar();

        ProgressBar progressBar2 = getProgressBar();

        // Fraction of the progress bar that is filled, computed in float: progress 3 with max 5
        // gives 0.6, and a max of 0 yields NaN or infinity rather than an exception.
        float progress = (float) getProgressBar().getProgress() / getProgressBar().getMax();
        ViewGroup container3 = getContainer();

        PostcardFrontImageView preview2 = getPreview();

        View infoText2 = getInfoText();

        PostcardFrontImageView preview3 = getPreview();

        // The container goes in at two positions, the portrait flag is true only for
        // RECTANGULAR_PORTRAIT, and the preview's window bounds give where the card sits on
        // screen.
        DecorationTransformationParams decorationTransformationParams = new DecorationTransformationParams(container2, toolbar2, progressBar2, progress, container3, preview2, null, null, infoText2, preview3.getFormat() == PostcardFormat.RECTANGULAR_PORTRAIT, ViewExtensions.windowBounds(getPreview()), false, 192, null);
        return decorationTransformationParams;
    }
}
