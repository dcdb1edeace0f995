/*
 * Screen for the Swish step of the payment flow, acting as the view for SwishPresenter. On first
 * start the presenter asks it to open the Swish app and to mark the return; on the next start the
 * presenter finalizes the payment, and this fragment shows a waiting dialog, routes errors into
 * that dialog and reports success or abort to PaymentFlowActivity. Injection in onAttach must come
 * before onCreate, which hands the injected presenter to the lifecycle manager.
 */
package se.zendeno.postcards.paymentflow.swishpayment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.support.RetainedComponentKt;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.FragmentExtensionKt;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.paymentflow.PaymentFlowActivity;
import se.zendeno.postcards.paymentflow.PaymentFlowComponentKt;
import se.zendeno.postcards.paymentflow.PaymentWaitingFragment;
import se.zendeno.postcards.paymentflow.swishpayment.presenter.SwishPresenter;
import se.zendeno.postcards.paymentflow.swishpayment.presenter.SwishView;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.CoroutineFragment;

public final class SwishFragment extends CoroutineFragment implements SwishView {

    /**
     * Public so SwishFragmentInjector can assign it; it is null until onAttach has injected the
     * fragment.
     */
    public SwishPresenter presenter;

    /**
     * The waiting dialog currently shown, if any; error display goes through it, so errors before
     * the first dialog are not shown.
     */
    private PaymentWaitingFragment waitingFragment;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Builds a new SwishComponent from the parent component when getRetainedComponent asks for
        // one.
        final class ComponentProvider extends Lambda<SwishComponent> implements Function0<SwishComponent> {
            ComponentProvider() {
                super(0);
            }

            @Override public final SwishComponent invoke() {
                return PaymentFlowComponentKt.getParentComponent(SwishFragment.this).swishPayFactory().build();
            }
        }
        // The retained component is looked up under the SwishComponent class name, so every
        // SwishFragment instance shares that key.
        RetainedComponentKt.getRetainedComponent(this, SwishComponent.class.getName(), new ComponentProvider()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the presenter to the lifecycle manager, which is what later calls its onStarted;
        // the presenter must already be injected here.
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this);
        final class BackPressedHandler extends Lambda implements Function0 {
            BackPressedHandler() {
                super(0);
            }

            /**
             * Back press counts as an aborted Swish payment and ends the whole flow with an
             * unsuccessful result.
             */
            @Override public final Object invoke() {
                AnalyticsTracker.INSTANCE.trackPaymentAborted(PaymentOptionName.SWISH);
                // getActivity is null once the fragment is detached, in which case only the abort
                // is tracked.
                PaymentFlowActivity activity = (PaymentFlowActivity) getActivity();
                if (activity != null) {
                    activity.finishWithResult(false);
                }
                return Unit.INSTANCE;
            }
        }
        FragmentExtensionKt.addBackPressedCallback$default(this, false, null, new BackPressedHandler(), 3, null);
    }

    @Override public void showError(Throwable error, PaymentOptionName name) {
        PaymentWaitingFragment waitingFragment = this.waitingFragment;
        // Without a waiting dialog on screen the error is dropped.
        if (waitingFragment != null) {
            waitingFragment.showError(error, name);
        }
    }

    @Override
    public void onFlowFinished() {
        PaymentFlowActivity activity = (PaymentFlowActivity) getActivity();
        // Success is handed to the host activity, which is assumed to be PaymentFlowActivity by
        // the cast.
        if (activity != null) {
            activity.onPaymentSuccessful();
        }
    }

    @Override
    public void openSwish(Uri uri) {
        // Mask 4 leaves the third argument at its default value
        PaymentWaitingFragment newWaitingFragment = PaymentWaitingFragment.Companion.newInstance(
                R.string.payment_initializing_payment,
                R.string.payment_initializing_payment_description,
                false);
        // The initializing dialog is shown before leaving for Swish, so it is on screen when the
        // user comes back, and any error about opening Swish lands in it.
        newWaitingFragment.show(getChildFragmentManager(), "PaymentWaitingFragment");
        waitingFragment = newWaitingFragment;
        try {
            timber.log.Timber.d("Opening Swish with uri %s", uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the intent to the Swish package means a device without that app throws
            // ActivityNotFoundException rather than offering another handler.
            intent.setPackage("se.bankgirot.swish");
            startActivity(intent);
            // startActivity returns at once, so the flag is set before Swish returns; the
            // presenter's next onStarted then runs finalization instead of opening Swish again.
            presenter.onReturnedFromSwish();
        } catch (ActivityNotFoundException e) {
            // The failure is wrapped so the dialog gets the Swish-specific open-error texts.
            presenter.onError(new OpenSwishException(e));
        }
    }

    @Override
    public void showWaitingFragment() {
        PaymentWaitingFragment previousFragment = this.waitingFragment;
        // Dismisses the initializing dialog first, so only one dialog with this tag is on screen.
        if (previousFragment != null) {
            previousFragment.dismiss();
        }
        // The finalizing dialog differs from the initializing one in its texts and in passing true
        // as the third argument.
        PaymentWaitingFragment newWaitingFragment = PaymentWaitingFragment.Companion.newInstance(
                R.string.payment_finalizing_payment,
                R.string.payment_finalizing_payment_description,
                true);
        newWaitingFragment.show(getChildFragmentManager(), "PaymentWaitingFragment");
        waitingFragment = newWaitingFragment;
    }
}
