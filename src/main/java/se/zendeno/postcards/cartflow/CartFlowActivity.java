/*
 * Hosts the cart flow in one fragment container and serves as the presenter's view. onCreate first
 * builds the flow's dependency component from the app component and injects the presenter. It then
 * gives the presenter's lifecycle to PresenterLifecycleManager and routes window insets to the
 * shared dispatcher. showCart and showCheckout swap the fragment in the container, and cancel
 * closes the activity.
 */
package se.zendeno.postcards.cartflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.core.view.ViewCompat;

import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;
import com.melsanor.apputils.appcompat.ui.InsetsDispatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppComponentKt;
import se.zendeno.postcards.cartflow.cart.CartStepFragment;
import se.zendeno.postcards.cartflow.checkoutadapter.CheckoutFragment;
import se.zendeno.postcards.cartflow.mvp.CartFlowPresenter;
import se.zendeno.postcards.cartflow.mvp.CartFlowView;
import se.zendeno.postcards.util.BaseActivity;

public final class CartFlowActivity extends BaseActivity implements CartFlowView {
    public static final Companion Companion = new Companion(null);

    public static Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    /**
     * Built in onCreate and exposed through getComponent(); its builders create the cart, checkout
     * and cart-item sub-components.
     */
    public CartFlowComponent component;
    /**
     * Set by CartFlowInjector during component.inject(this) in onCreate.
     */
    public CartFlowPresenter presenter;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; it only selects this constructor, which forwards to the
         * private one.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, CartFlowActivity.class);
        }
    }

    @Override
    public void cancel() {
        // 0 is Activity.RESULT_CANCELED, which is reported to whoever started this activity before
        // it closes.
        setResult(0);
        finish();
    }

    @Override
    public void showCart() {
        // Skips the replace when a CartStepFragment already fills the container, so repeated calls
        // keep the current fragment and its state instead of recreating it.
        if (!(getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CartStepFragment)) {
            showFragment(new CartStepFragment());
        }
    }

    @Override
    public void showCheckout() {
        // Same guard as showCart: no new CheckoutFragment is created if one is already showing.
        if (!(getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CheckoutFragment)) {
            showFragment(new CheckoutFragment());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes only for request code 1234 when it returns -1 (RESULT_OK); super still runs for
        // every result.
        if (requestCode == 1234 && resultCode == -1) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private final void showFragment(Fragment fragment) {
        // replace removes whatever fragment held the container; commit schedules the transaction
        // rather than running it immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        (component = DaggerCartFlowComponent.builder().appComponent(AppComponentKt.appComponent(this)).build()).inject(this);
        // Component and presenter are set before this call, so they already exist if the fragment
        // manager restores fragments during it.
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_container);
        // Needs the injected presenter, so it must come after the inject call above.
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this);
        View view = findViewById(R.id.fragment_container);
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsDispatcher.instance);
        // Lay the content out behind the system bars; the dispatcher applies the insets.
        view.setSystemUiVisibility(view.getSystemUiVisibility() | 0x400 | 0x100);
    }

    public final CartFlowComponent getComponent() {
        return this.component;
    }

    public final CartFlowPresenter getPresenter() {
        return this.presenter;
    }
}
