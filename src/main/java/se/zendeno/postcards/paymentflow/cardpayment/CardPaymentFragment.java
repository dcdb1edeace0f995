/*
 * Hosts a card payment page in a WebView and reports the outcome to the enclosing
 * PaymentFlowActivity. onAttach injects the presenter from a retained component, onCreate ties it
 * to the fragment lifecycle, and the presenter supplies the page through showPaymentReference. The
 * WebViewClient watches navigation. A URL containing "Default" dismisses the initializing dialog,
 * the redirect marker starts finalization, a Cancel response code ends the flow with a false
 * result, and bankid links go to another app. The waitingFragment field holds whichever waiting
 * dialog is current and is shared by the client, onStart and showError.
 */
package se.zendeno.postcards.paymentflow.cardpayment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;
import com.melsanor.apputils.appcompat.ui.FragmentExtKt;
import com.melsanor.apputils.appcompat.ui.ViewBindingKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.FragmentExtensionKt;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.binding.WebViewBinding;
import se.zendeno.postcards.paymentflow.PaymentFlowActivity;
import se.zendeno.postcards.paymentflow.PaymentFlowComponentKt;
import se.zendeno.postcards.paymentflow.PaymentWaitingFragment;
import se.zendeno.postcards.paymentflow.cardpayment.finalization.FinalizePaymentPresenter;
import se.zendeno.postcards.paymentflow.cardpayment.finalization.FinalizePaymentView;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.CoroutineFragment;

public final class CardPaymentFragment extends CoroutineFragment implements FinalizePaymentView {

    /**
     * Public so PresenterInjector can assign it. Injection in onAttach must run before onCreate
     * reads it.
     */
    public FinalizePaymentPresenter presenter;

    /**
     * Becomes true once the payment page finishes loading, after which showPaymentReference
     * ignores further URLs.
     */
    private boolean pageLoaded;
    /**
     * The current waiting dialog, either the initializing or the finalizing one. It is kept even
     * when it could not be shown, so onStart can show it later, and it is null after dismissal.
     */
    private PaymentWaitingFragment waitingFragment;

    /**
     * Resolves the view binding from the fragment's view through BindingFunction and is read via
     * getBinding().
     */
    private final kotlin.properties.ReadOnlyProperty bindingProperty = ViewBindingKt.viewBinding$default(this, BindingFunction.instance, 0, 2, null);

    /**
     * Built on first access only, because building it needs the fragment's context.
     */
    private final Lazy bankIdDialog = LazyKt.lazy(new CardPaymentFragment.BankIdDialogFactory());

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing presenter throws the Kotlin uninitialized-property exception here instead of
        // failing later.
        FinalizePaymentPresenter finalizePaymentPresenter = this.presenter;
        if (finalizePaymentPresenter == null)
            Intrinsics.throwUninitializedPropertyAccessException("presenter");

        PresenterLifecycleManager.manageLifecycleOf(this, finalizePaymentPresenter, this);
        // Back press runs OnCancelAction, which records an aborted card payment and finishes the
        // flow with a false result.
        FragmentExtensionKt.addBackPressedCallback$default(this, false, null, new CardPaymentFragment.OnCancelAction(), 3, null);
    }

    @Override public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        super.onAttach(context);

        // Factory passed to getRetainedComponent, which looks up the component under the
        // CardPaymentComponent class name. The factory asks the parent flow component's card
        // payment factory for one.
        final class PresenterFactory extends Lambda<CardPaymentComponent> implements kotlin.jvm.functions.Function0<CardPaymentComponent> {
            @Override public final CardPaymentComponent invoke() {
                return PaymentFlowComponentKt.getParentComponent(CardPaymentFragment.this).cardPaymentFactory().getComponent();
            }

            PresenterFactory() {
                super(0);
            }
        }

        // Injection happens here, before onCreate reads the presenter.
        app.support.RetainedComponentKt.getRetainedComponent(this, CardPaymentComponent.class.getName(), new PresenterFactory()).inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated unattached, since the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.web_view, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);
        // The initializing dialog is stored even when it is not shown.
        PaymentWaitingFragment fragment = PaymentWaitingFragment.Companion.newInstance(
                R.string.payment_initializing_payment,
                R.string.payment_initializing_payment_description,
                false);
        // If the fragment is not yet added, the child fragment manager is not used, and onStart
        // shows the stored dialog instead.
        if (this.isAdded()) {
            fragment.show(this.getChildFragmentManager(), "PaymentWaitingFragment");
        }

        this.waitingFragment = fragment;

        WebView webView = this.getBinding().webView;
        Intrinsics.checkNotNullExpressionValue(webView, "binding.cardPaymentWebView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "binding.cardPaymentWebView.settings");
        // Stops the page from being zoomed out to fit its content.
        settings.setLoadWithOverviewMode(false);
        webView = this.getBinding().webView;
        Intrinsics.checkNotNullExpressionValue(webView, "binding.cardPaymentWebView");
        settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "binding.cardPaymentWebView.settings");
        settings.setJavaScriptEnabled(true);
        webView = this.getBinding().webView;
        Intrinsics.checkNotNullExpressionValue(webView, "binding.cardPaymentWebView");
        webView.setWebViewClient(new WebViewClient() {
            // Set by the cancel branch so that a later page finish with the redirect marker does
            // not start finalization for a cancelled payment.
            private boolean cancelled;

            @Override
            public void onPageFinished(WebView view, String url) {
                // Matching is case-insensitive substring matching on the whole URL, so "default"
                // anywhere, even in a query, counts as the payment page.
                if (url != null && kotlin.text.StringsKt.contains(url, "Default", true)) {
                    // The payment page is shown, so the waiting dialog is no longer needed
                    CardPaymentFragment.this.pageLoaded = true;
                    DialogFragment dialog = CardPaymentFragment.this.waitingFragment;
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // Cleared so onStart and showError no longer reach the dismissed dialog.
                    CardPaymentFragment.this.waitingFragment = null;
                } else if (url != null && kotlin.text.StringsKt.contains(url, "POSTCARDS_PAYMENT_REDIRECT_URL", true) && !this.cancelled) {
                    // A finished page whose URL carries the redirect marker starts finalization,
                    // unless the cancel branch already ran.
                    CardPaymentFragment.this.showPaymentWaiting();
                }

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL, and false lets it load
                // normally.
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    Intrinsics.checkNotNullExpressionValue(uri, "uri");
                    // BankID links are handed over to the BankID app
                    if (kotlin.text.StringsKt.equals(uri.getScheme(), "bankid", true)) {
                        // ACTION_VIEW with the bankid URI lets the system choose an app. If none
                        // can handle it, startActivity throws and the explanatory dialog is shown
                        // instead.
                        try {
                            Fragment fragment = CardPaymentFragment.this;
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(uri);
                            fragment.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Shown only while added, because the lazily built dialog reads the
                            // fragment's context.
                            if (CardPaymentFragment.this.isAdded()) {
                                CardPaymentFragment.this.getBankIdDialog().show();
                            }
                        }

                        // A bankid URL is never loaded in the WebView, whether or not an app
                        // accepted it.
                        return true;
                    }

                    // Cancel is recognised on an OrderResponse path or the redirect marker
                    // anywhere in the URL. The responseCode must equal "Cancel" exactly, unlike
                    // the case-insensitive URL checks. For example,
                    // ".../OrderResponse?responseCode=Cancel" matches, but "responseCode=cancel"
                    // does not.
                    String path = uri.getPath();
                    if ((path != null && kotlin.text.StringsKt.contains(path, "OrderResponse", true)
                            || kotlin.text.StringsKt.contains(url, "POSTCARDS_PAYMENT_REDIRECT_URL", true))
                            && Intrinsics.areEqual(uri.getQueryParameter("responseCode"), "Cancel")) {
                        AnalyticsTracker.INSTANCE.trackPaymentAborted(PaymentOptionName.CARD);
                        DialogFragment dialog = CardPaymentFragment.this.waitingFragment;
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        CardPaymentFragment.this.waitingFragment = null;

                        View paymentWebView = CardPaymentFragment.this.getBinding().webView;
                        Intrinsics.checkNotNullExpressionValue(paymentWebView, "binding.cardPaymentWebView");
                        // The page is hidden before the activity finishes, as in
                        // onPaymentFinalized.
                        paymentWebView.setVisibility(View.GONE);
                        this.cancelled = true;
                        // Assumes the host is a PaymentFlowActivity. A null activity means the
                        // fragment is detached, and nothing is finished.
                        PaymentFlowActivity activity = (PaymentFlowActivity) CardPaymentFragment.this.getActivity();
                        if (activity != null) {
                            activity.finishWithResult(false);
                        }

                        return true;
                    }
                }

                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload converts the URL to a string and delegates, so both
                // overloads apply the same rules. A null request or URL returns false.
                Uri requestUrl = request != null ? request.getUrl() : null;
                String url;
                if (requestUrl != null) {
                    url = requestUrl.toString();
                } else {
                    url = null;
                }

                return this.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Called when a redirect page finishes. It replaces waitingFragment with a finalizing dialog
     * and asks the presenter to finalize, and this view's onPaymentFinalized and showError are the
     * callbacks for the result.
     */
    private final void showPaymentWaiting() {
        PaymentWaitingFragment fragment = PaymentWaitingFragment.Companion.newInstance(
                R.string.payment_finalizing_payment,
                R.string.payment_finalizing_payment_description,
                true);
        // Shown only when started, and otherwise the stored instance is shown by onStart.
        if (FragmentExtKt.isStarted(this)) {
            fragment.show(this.getChildFragmentManager(), "PaymentWaitingFragment");
        }

        this.waitingFragment = fragment;
        FinalizePaymentPresenter finalizePaymentPresenter = this.presenter;
        if (finalizePaymentPresenter == null)
            Intrinsics.throwUninitializedPropertyAccessException("presenter");

        finalizePaymentPresenter.finalizePayment();
    }

    /**
     * Loads the presenter-supplied payment URL, but calls are ignored once pageLoaded is true.
     */
    @Override public void showPaymentReference(String paymentUrl) {
        Intrinsics.checkNotNullParameter(paymentUrl, "paymentUrl");
        if (!this.pageLoaded) {
            this.getBinding().webView.loadUrl(paymentUrl);
        }
    }

    /**
     * Success path, where a null activity means the fragment is detached and no success is
     * reported.
     */
    @Override public void onPaymentFinalized() {
        View webView = this.getBinding().webView;
        Intrinsics.checkNotNullExpressionValue(webView, "binding.cardPaymentWebView");
        // The web view is hidden before the activity moves on via onPaymentSuccessful().
        webView.setVisibility(View.GONE);
        PaymentFlowActivity activity = (PaymentFlowActivity) this.getActivity();
        if (activity != null) {
            activity.onPaymentSuccessful();
        }
    }

    @Override public void onStart() {
        super.onStart();
        // Shows a waiting dialog that was stored while it could not be shown, for example one
        // created before the fragment was added or while it was stopped.
        PaymentWaitingFragment fragment = this.waitingFragment;
        if (fragment != null) {
            if (!fragment.isAdded() && this.waitingFragment != null) {
                DialogFragment dialog = this.waitingFragment;
                if (dialog != null) {
                    dialog.show(this.getChildFragmentManager(), "PaymentWaitingFragment");
                }
            }
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Because the dialog is lazy, the first pause builds it even if it was never shown.
        getBankIdDialog().dismiss();
    }

    private final WebViewBinding getBinding() {
        // The delegate needs the property metadata defined below to resolve the binding.
        return (WebViewBinding) bindingProperty.getValue(this, bindingPropertyMeta[0]);
    }

    private final AlertDialog getBankIdDialog() {
        return (AlertDialog) bankIdDialog.getValue();
    }

    /**
     * Errors appear inside the current waiting dialog. If there is none, for example after the
     * page loaded and the dialog was cleared, the error is not shown.
     */
    @Override public void showError(Throwable error, PaymentOptionName paymentMethod) {
        Intrinsics.checkNotNullParameter(error, "error");
        PaymentWaitingFragment fragment = this.waitingFragment;
        if (fragment != null) {
            fragment.showError(error, paymentMethod);
        }
    }

    /**
     * Property metadata for the binding delegate, where index 0 is the binding property.
     */
    static final KProperty[] bindingPropertyMeta = {Reflection.property1(new PropertyReference1Impl(CardPaymentFragment.class, "binding", "getBinding()Lse/zendeno/postcards/databinding/FragmentCardPaymentBinding;", 0))};

    private final class BankIdDialogFactory extends Lambda<AlertDialog> implements kotlin.jvm.functions.Function0<AlertDialog> {
        @Override
        public final AlertDialog invoke() {
            // Reads the fragment's context when first requested, so it must first be requested
            // while the fragment is attached.
            AlertDialog dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(
                    CardPaymentFragment.this.getContext()).setTitle(R.string.error_bankid_not_installed)
                           .setMessage(R.string.error_bankid_not_installed_description)
                           .setPositiveButton(R.string.button_ok, null).create();
            Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…ll)\n            .create()");
            return dialog;
        }

        BankIdDialogFactory() {
            super(0);
        }
    }

    /**
     * Back-press handler with the same abort tracking and false result as the WebView cancel
     * branch. Unlike that branch, it neither hides the page nor touches the waiting dialog.
     */
    private final class OnCancelAction extends Lambda implements kotlin.jvm.functions.Function0 {
        public final void onCancel() {
            AnalyticsTracker.INSTANCE.trackPaymentAborted(PaymentOptionName.CARD);
            PaymentFlowActivity activity = (PaymentFlowActivity) CardPaymentFragment.this.getActivity();
            if (activity != null) {
                activity.finishWithResult(false);
            }
        }

        @Override
        public Object invoke() {
            onCancel();
            return Unit.INSTANCE;
        }

        OnCancelAction() {
            super(0);
        }
    }
}
