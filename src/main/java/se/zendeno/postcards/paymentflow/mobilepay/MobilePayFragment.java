/*
 * Runs a MobilePay payment. onAttach injects the presenter from a component, and onCreate binds
 * the presenter to the lifecycle and saved state and makes a back press abort the payment.
 * openMobilePay shows an initializing waiting dialog and starts the MobilePay app. The result
 * comes back through onActivityResult, which swaps in a finalizing dialog and sends success to the
 * presenter's finalizePayment, cancel to an aborted finish, and failure to the presenter's
 * onMobilePayFailure. Errors from the presenter are shown on whichever waiting dialog is current.
 */
package se.zendeno.postcards.paymentflow.mobilepay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

import com.melsanor.apputils.appcompat.mvp.PresenterBinding;

import dk.mobilepay.sdk.MobilePay;
import dk.mobilepay.sdk.ResultCallback;
import dk.mobilepay.sdk.model.FailureResult;
import dk.mobilepay.sdk.model.Payment;
import dk.mobilepay.sdk.model.SuccessResult;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.support.RetainedComponentKt;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.FragmentExtensionKt;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.paymentflow.PaymentFlowActivity;
import se.zendeno.postcards.paymentflow.PaymentFlowComponentKt;
import se.zendeno.postcards.paymentflow.PaymentWaitingFragment;
import se.zendeno.postcards.paymentflow.mobilepay.mvp.MobilePayPresenter;
import se.zendeno.postcards.paymentflow.mobilepay.mvp.MobilePayView;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.CoroutineFragment;

public final class MobilePayFragment extends CoroutineFragment implements MobilePayView {
    /**
     * Public so MobilePayPresenterInjector can assign it; getPresenter and onCreate throw if it is
     * still unset.
     */
    public MobilePayPresenter presenter;
    /**
     * The waiting dialog now on screen. It is null until openMobilePay runs, and each step
     * replaces it, so showError always reaches the newest dialog.
     */
    private PaymentWaitingFragment waitingFragment;

    @Override // se.zendeno.postcards.paymentflow.mobilepay.mvp.MobilePayView
    public void openMobilePay(String orderId, BigDecimal amount) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(amount, "amount");
        PaymentWaitingFragment waitingFragment = PaymentWaitingFragment.Companion.newInstance(R.string.payment_initializing_payment, R.string.payment_initializing_payment_description, false);
        // The dialog is shown before the MobilePay intent starts, so it stays visible during the
        // switch to the other app.
        waitingFragment.show(getChildFragmentManager(), "PaymentWaitingFragment");
        Unit unit = Unit.INSTANCE;
        this.waitingFragment = waitingFragment;
        Payment paymentRequest = new Payment();
        paymentRequest.setOrderId(orderId);
        paymentRequest.setProductPrice(amount);
        // onActivityResult checks for request code 14 to recognise this result, so the two values
        // must stay equal.
        startActivityForResult(MobilePay.getInstance().createPaymentIntent(paymentRequest), 14);
    }

    public final MobilePayPresenter getPresenter() {
        MobilePayPresenter presenter = this.presenter;
        if (presenter == null) {
            // Throws when the field is read before onAttach has injected it.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    @Override // se.zendeno.postcards.paymentflow.mobilepay.mvp.MobilePayView
    public void onPaymentFinalized() {
        // Success goes back through the activity's onPaymentSuccessful, which re-runs the flow with the payment
        // done.
        PaymentFlowActivity activity = (PaymentFlowActivity) getActivity();
        // When the fragment is detached, getActivity is null and the success is dropped. The cast
        // assumes the host is a PaymentFlowActivity.
        if (activity != null) {
            activity.onPaymentSuccessful();
        }
    }

    @Override // se.zendeno.postcards.paymentflow.mobilepay.mvp.MobilePayView
    public void showError(Throwable error, PaymentOptionName paymentOptionName) {
        Intrinsics.checkNotNullParameter(error, "error");
        PaymentWaitingFragment waitingFragment2 = this.waitingFragment;
        // Before openMobilePay has created a dialog, an error has nowhere to be shown and is
        // ignored.
        if (waitingFragment2 != null) {
            waitingFragment2.showError(error, paymentOptionName);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Result of the MobilePay app switch started in openMobilePay
        if (requestCode == 14) {
            // The initializing dialog is dismissed before the finalizing one is shown under the
            // same tag, so only one waiting dialog is up at a time.
            PaymentWaitingFragment previousFragment = this.waitingFragment;
            if (previousFragment != null) {
                previousFragment.dismiss();
            }
            PaymentWaitingFragment newWaitingFragment = PaymentWaitingFragment.Companion.newInstance(R.string.payment_finalizing_payment, R.string.payment_finalizing_payment_description, true);
            newWaitingFragment.show(getChildFragmentManager(), "PaymentWaitingFragment");
            Unit unit = Unit.INSTANCE;
            this.waitingFragment = newWaitingFragment;
            // handleResult reads resultCode and intent and reports the outcome through the
            // callback below.
            MobilePay.getInstance().handleResult(resultCode, intent, new ResultCallback() {
                @Override // dk.mobilepay.sdk.ResultCallback
                public void onSuccess(SuccessResult result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    // Success here only means MobilePay reported success. Finalization still runs
                    // through the presenter, and its outcome arrives later as onPaymentFinalized
                    // or showError.
                    getPresenter().finalizePayment();
                }

                @Override // dk.mobilepay.sdk.ResultCallback
                public void onCancel(String orderId) {
                    Intrinsics.checkNotNullParameter(orderId, "orderId");
                    // Cancel is tracked as an aborted payment, the same as a back press, and the
                    // activity finishes with false.
                    AnalyticsTracker.INSTANCE.trackPaymentAborted(PaymentOptionName.MOBILE_PAY);
                    PaymentFlowActivity activity = (PaymentFlowActivity) getActivity();
                    if (activity != null) {
                        activity.finishWithResult(false);
                    }
                }

                @Override // dk.mobilepay.sdk.ResultCallback
                public void onFailure(FailureResult result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    // The raw MobilePay error code goes to the presenter unchanged.
                    getPresenter().onMobilePayFailure(result.getErrorCode());
                }
            });
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Builds the component from the parent payment flow component's mobilePayFactory; it is
        // passed to getRetainedComponent rather than called here.
        final class ComponentFactory extends Lambda<MobilePayComponent> implements Function0<MobilePayComponent> {
            @Override
            public final MobilePayComponent invoke() {
                return PaymentFlowComponentKt.getParentComponent(MobilePayFragment.this).mobilePayFactory().build();
            }

            ComponentFactory() {
                super(0);
            }
        }
        ComponentFactory componentFactory = new ComponentFactory();
        String canonicalName = MobilePayComponent.class.getCanonicalName();
        // getCanonicalName is null only for local or anonymous classes. MobilePayComponent is a
        // named interface, so this throw does not fire for it.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes require an explicit key".toString());
        }
        // Injection happens here so that the presenter is already set when onCreate binds it.
        RetainedComponentKt.getRetainedComponent(this, canonicalName, componentFactory).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobilePayPresenter presenter = this.presenter;
        if (presenter == null) {
            // Fails at once if onAttach did not inject the presenter, before any binding starts.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "getLifecycle()");
        SavedStateRegistry registry = getSavedStateRegistry();
        Intrinsics.checkNotNullExpressionValue(registry, "savedStateRegistry");
        // Binding receives the lifecycle, the saved-state registry and a fixed key under which the
        // presenter's state is stored.
        PresenterBinding.bindToLifecycle(presenter, this, lifecycle, registry, "com.melsanor.apputils.PRESENTER_STATE");
        // A back press acts like a MobilePay cancel: it tracks the abort and finishes the activity
        // with false.
        final class DismissHandler extends Lambda<Unit> implements Function0<Unit> {
            public final void dismiss() {
                AnalyticsTracker.INSTANCE.trackPaymentAborted(PaymentOptionName.MOBILE_PAY);
                PaymentFlowActivity activity = (PaymentFlowActivity) MobilePayFragment.this.getActivity();
                if (activity != null) {
                    activity.finishWithResult(false);
                }
            }

            @Override
            public Unit invoke() {
                dismiss();
                return Unit.INSTANCE;
            }

            DismissHandler() {
                super(0);
            }
        }
        FragmentExtensionKt.addBackPressedCallback$default(this, false, null, new DismissHandler(), 3, null);
    }
}
