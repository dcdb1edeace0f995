/*
 * Fragment for the cart flow's checkout step. onAttach fetches a retained checkout component and
 * injects the presenter, Picasso and network fields, so they are set before onCreate hands the
 * presenter to PresenterLifecycleManager. onViewCreated wires the list adapter, toolbar and pay
 * button to presenter calls. The presenter answers through the CheckoutRenderView methods: render,
 * the error flags, errors and the payment launch. Back, from the system button or the toolbar,
 * always goes to the cart flow activity's presenter.
 */
package se.zendeno.postcards.cartflow.checkoutadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;
import com.squareup.picasso.Picasso;

import app.support.RetainedComponentKt;
import kotlin.Unit;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.cartflow.CartFlowActivity;
import se.zendeno.postcards.cartflow.checkout.mvp.CheckoutRenderView;
import se.zendeno.postcards.cartflow.checkout.mvp.CheckoutRouter;
import se.zendeno.postcards.cartflow.checkout.mvp.CheckoutStatus;
import se.zendeno.postcards.cartflow.checkout.mvp.CheckoutViewData;
import se.zendeno.postcards.common.util.TextProvider;
import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.network.ApiEnvironment;
import se.zendeno.postcards.paymentflow.PaymentFlowActivity;
import se.zendeno.postcards.terms.TermsBuilderProvider;
import se.zendeno.postcards.terms.TermsContract;
import se.zendeno.postcards.terms.TermsFragment;
import se.zendeno.postcards.ui.ProceedButton;
import se.zendeno.postcards.ui.ProceedButtonState;

/**
 * The checkout step of the cart flow: price, email, newsletter, payment options and terms in one
 * list, and a pay button. A checked-out cart starts PaymentFlowActivity from the activity with
 * request 1234, so CartFlowActivity sees the result and finishes when the payment succeeded.
 */
public final class CheckoutFragment extends Fragment implements CheckoutRenderView, TermsContract {
    public static final int REQUEST_PAYMENT = 1234;

    /**
     * Set by component.inject in onAttach and null before that, so nothing may use the injected
     * fields earlier.
     */
    public CheckoutRouter presenter;
    public Picasso picasso;
    public ApiEnvironment network;

    /**
     * Kept for the fragment's whole life, so termsBuilderProvider hands the terms dialog the same
     * graph each time.
     */
    private CheckoutInjector component;
    private CheckoutAdapter adapter;
    private ProceedButton payButton;

    /**
     * The checkout graph, which also builds the terms graph for the terms dialog shown inside.
     */
    public final TermsBuilderProvider termsBuilderProvider() {
        // Null until onAttach has run.
        return component;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The component is looked up under this class's name. The builder lambda casts the host to
        // CartFlowActivity, so hosting this fragment in any other activity throws
        // ClassCastException when the lambda runs.
        component = RetainedComponentKt.getRetainedComponent(this, getClass().getName(),
            () -> ((CartFlowActivity) requireActivity()).getComponent().checkoutBuilder().build());
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs the injected presenter, which is why injection is done in onAttach, and
        // onAttach always runs before onCreate.
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this);
        // Back from checkout returns to the cart step.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_checkout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The toolbar's navigation icon takes the same route as the system back button.
        toolbar.setNavigationOnClickListener(v -> goBack());
        adapter = new CheckoutAdapter(requireContext(), email -> {
            presenter.navigateToUrl(email);
            return Unit.INSTANCE;
        });
        adapter.setClickListenerForId(R.id.offers_checkbox, holder -> presenter.navigateBack());
        adapter.setClickListenerForId(R.id.terms_checkbox, holder -> presenter.navigateToConfirmation());
        // The dialog is shown through the child fragment manager, so its lifecycle is tied to this
        // fragment's.
        adapter.setClickListenerForId(R.id.terms_title,
            holder -> TermsFragment.Companion.newInstance(true).show(getChildFragmentManager(), "terms"));
        // Rows with no id-specific listener end up here. Only payment option rows react; a click
        // on any other row is ignored.
        adapter.setDefaultClickListener(holder -> {
            if (holder instanceof CheckoutAdapter.CheckoutViewHolder.PaymentOptionViewHolder) {
                presenter.navigateToOptions(((CheckoutAdapter.CheckoutViewHolder.PaymentOptionViewHolder) holder).getPaymentOption());
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        payButton = view.findViewById(R.id.pay_button);
        payButton.setOnClickListener(v -> presenter.navigateToPayment());
    }

    @Override
    public void render(CheckoutViewData viewData) {
        adapter.setViewData(viewData);
        // Only LOADING puts the button in its loading state. Any other status gives NORMAL, so the
        // button is usable again once loading ends.
        payButton.setState(viewData.getCheckoutStatus() == CheckoutStatus.LOADING ? ProceedButtonState.LOADING : ProceedButtonState.NORMAL);
    }

    @Override
    public void setNewsletterAndTerms(boolean incorrectEmail, boolean termsMissing) {
        adapter.setErrors(incorrectEmail, termsMissing);
    }

    @Override
    public void showPaymentOption(PaymentInformation option, PaymentOptionName paymentOptionName) {
        // The activity starts the payment, not the fragment, so the result goes to the activity's
        // onActivityResult and never to this fragment.
        requireActivity().startActivityForResult(
            PaymentFlowActivity.companion.createIntent(requireContext(), option, paymentOptionName), REQUEST_PAYMENT);
    }

    @Override
    public void showError(Throwable error) {
        // An error with its own texts (a payment app not installed) says what to do instead.
        if (error instanceof TextProvider) {
            new MaterialAlertDialogBuilder(requireContext())
                .setTitle(((TextProvider) error).getSecondaryText(requireContext()))
                .setMessage(((TextProvider) error).getPrimaryText(requireContext()))
                .setPositiveButton(R.string.button_ok, null)
                .show();
            return;
        }
        // Any other error gets one generic long snackbar. requireView throws if the view has
        // already been destroyed.
        Snackbar.make(requireView(), R.string.checkout_error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onTermsAccepted() {
        presenter.navigateToConfirmation();
    }

    /**
     * Both back paths end here, and the cast requires the host to be a CartFlowActivity.
     */
    private void goBack() {
        ((CartFlowActivity) requireActivity()).getPresenter().goBack();
    }
}
