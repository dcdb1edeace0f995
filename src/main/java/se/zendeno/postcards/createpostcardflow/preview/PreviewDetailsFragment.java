/*
 * Fragment that shows product details for the postcard preview step and forwards the toolbar's
 * next action to its presenter. onAttach gets a retained PreviewComponent and injects picasso and
 * presenter, and onCreate, which runs afterwards, binds the presenter to the lifecycle and saved
 * state and installs back handling. onCreateView inflates the layout, and onViewCreated wires the
 * toolbar, menu, list adapter and dividers. Data then flows from the presenter into
 * showProductDetails, which hands it to a lazily built adapter.
 */
package se.zendeno.postcards.createpostcardflow.preview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.appcompat.mvp.PresenterBinding;
import com.melsanor.apputils.appcompat.ui.ContextThemeExt;
import com.melsanor.apputils.appcompat.ui.ToolbarExtKt;
import com.melsanor.apputils.appcompat.ui.ViewBindingKt;
import com.squareup.picasso.Picasso;

import app.support.RetainedComponentKt;
import app.recycler.notify.DividerDecoration;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import se.zendeno.postcards.common.extensions.FragmentExtensionKt;
import se.zendeno.postcards.createpostcardflow.FragmentFlowExtensions;
import se.zendeno.postcards.createpostcardflow.postcarddetails.PreviewPresenter;
import se.zendeno.postcards.createpostcardflow.postcarddetails.PreviewView;
import se.zendeno.postcards.databinding.FragmentStepPreviewDetailsBinding;
import se.zendeno.postcards.product.ProductDetails;
import se.zendeno.postcards.product.ProductDetailsAdapter;
import se.zendeno.postcards.util.CoroutineFragment;

public final class PreviewDetailsFragment extends CoroutineFragment implements PreviewView {

    /**
     * Property metadata that the binding delegate is read with; getBinding passes its only entry.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(PreviewDetailsFragment.class, "binding",
        "getBinding()Lse/zendeno/postcards/databinding/FragmentStepPreviewDetailsBinding;", 0))};
    /**
     * Delegate that turns the fragment's view into a FragmentStepPreviewDetailsBinding through
     * BindingFunction.
     */
    private final ReadOnlyProperty binding;
    /**
     * Filled in by injection during onAttach; getPicasso throws if it is read before then.
     */
    public Picasso picasso;
    /**
     * Filled in by injection during onAttach; onCreate and getPresenter throw if it is still
     * unset.
     */
    public PreviewPresenter presenter;
    /**
     * Adapter built on the first getAdapter call, with no thread-safety lock, so it must only be
     * touched from one thread.
     */
    private final Lazy adapterLazy;

    public PreviewDetailsFragment() {
        this.binding = ViewBindingKt.viewBinding$default(this, BindingFunction.INSTANCE, 0, 2, null);
        this.adapterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<ProductDetailsAdapter>() {
            @Override
            public final ProductDetailsAdapter invoke() {
                // requireContext throws when the fragment is detached and getPicasso throws before
                // injection, so the first getAdapter call must come after onAttach.
                return new ProductDetailsAdapter(requireContext(), getPicasso(), null);
            }
        });
    }

    private final FragmentStepPreviewDetailsBinding getBinding() {
        return (FragmentStepPreviewDetailsBinding)this.binding.getValue(this, delegatedProperties[0]);
    }

    private final ProductDetailsAdapter getAdapter() {
        return (ProductDetailsAdapter)this.adapterLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Toolbar toolbar = this.getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        ToolbarExtKt.handleUpAsBack(toolbar);
        Toolbar menuToolbar = this.getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(menuToolbar, "binding.toolbar");
        class MenuItemHandler extends Lambda implements Function1 {
            MenuItemHandler() {
                super(1);
            }

            /**
             * Only menu_next triggers goNext, but every item reports itself handled by returning
             * true.
             */
            public final boolean onMenuItemSelected(MenuItem menuItem) {
                Intrinsics.checkNotNullParameter(menuItem, "item");
                if(menuItem.getItemId() == se.brarafen.riktigavykort.R.id.menu_next) {
                    PreviewPresenter previewPresenter = PreviewDetailsFragment.this.getPresenter();
                    previewPresenter.goNext();
                }
                return true;
            }

            @Override
            public Object invoke(Object item) {
                return this.onMenuItemSelected(((MenuItem)item));
            }
        }

        ToolbarExtKt.setupMenu(menuToolbar, se.brarafen.riktigavykort.R.menu.menu_next, new MenuItemHandler());
        RecyclerView recyclerView = this.getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        // Setting the adapter builds it if needed, which relies on the context and picasso
        // provided during onAttach.
        recyclerView.setAdapter(this.getAdapter());
        RecyclerView decoratedRecyclerView = this.getBinding().recyclerView;
        // Dividers use the theme's colorDivider, are drawn over the items, and get size 1.0 with
        // 16.0 insets at both ends.
        DividerDecoration dividerDecoration = new DividerDecoration(this.requireContext(), new DividerDecoration.FixedDividerDelegate(0, 1, null));
        dividerDecoration.setDividerColor(ContextThemeExt.getThemeColor(this.requireContext(), se.brarafen.riktigavykort.R.attr.colorDivider));
        dividerDecoration.setDrawOver(true);
        dividerDecoration.setDividerSize(1.0f, 1);
        dividerDecoration.setStartInset(16.0f, 1);
        dividerDecoration.setEndInset(16.0f, 1);
        Unit unit = Unit.INSTANCE;
        decoratedRecyclerView.addItemDecoration(dividerDecoration);
    }

    /**
     * Returns the injected Picasso, throwing UninitializedPropertyAccessException if injection has
     * not run yet.
     */
    public final Picasso getPicasso() {
        Picasso picasso = this.picasso;
        if(picasso == null) {
            Intrinsics.throwUninitializedPropertyAccessException("picasso");
        }
        return picasso;
    }

    /**
     * Same guard for the presenter; the menu handler calls this on each click.
     */
    public final PreviewPresenter getPresenter() {
        PreviewPresenter previewPresenter = this.presenter;
        if(previewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return previewPresenter;
    }

    @Override
    public void showProductDetails(ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        // Replaces the adapter's details; this builds the adapter on first use, so it needs an
        // attached fragment.
        this.getAdapter().setProductDetails(productDetails);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        class ComponentFactory extends Lambda implements Function0 {
            ComponentFactory() {
                super(0);
            }

            @Override
            public final PreviewComponent invoke() {
                // Factory handed to getRetainedComponent; it reaches the component through the
                // parent component's provider.
                return FragmentFlowExtensions.parentComponent(PreviewDetailsFragment.this).getComponentProvider().component();
            }
        }

        // The component class's canonical name is the retention key; a class without one cannot be
        // keyed and is rejected.
        String canonicalName = PreviewComponent.class.getCanonicalName();
        if(canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes require an explicit key".toString());
        }
        ((PreviewComponent) RetainedComponentKt.getRetainedComponent(this, canonicalName, new ComponentFactory())).inject(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter must already be injected here, which holds because Android calls onAttach
        // before onCreate.
        PreviewPresenter previewPresenter = this.presenter;
        if(previewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Binds the presenter with this fragment as its view, to the lifecycle and to the
        // saved-state registry under a fixed key, so presenter state saved under that key is found
        // again after recreation.
        PresenterBinding.bindToLifecycle(previewPresenter, this, this.getLifecycle(), this.getSavedStateRegistry(), "com.melsanor.apputils.PRESENTER_STATE");
        class BackPressedHandler extends Lambda implements Function0 {
            BackPressedHandler() {
                super(0);
            }

            public final void onCancel() {
                // Back goes to the previous flow step, whereas next closes the flow.
                FragmentFlowExtensions.goBack(PreviewDetailsFragment.this);
            }

            @Override
            public Object invoke() {
                this.onCancel();
                return Unit.INSTANCE;
            }
        }

        // Registers BackPressedHandler so a back press calls goBack.
        FragmentExtensionKt.addBackPressedCallback$default(this, false, null, new BackPressedHandler(), 3, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to the container; the fragment manager attaches the returned
        // view.
        return inflater.inflate(se.brarafen.riktigavykort.R.layout.fragment_step_preview_details, container, false);
    }
}
