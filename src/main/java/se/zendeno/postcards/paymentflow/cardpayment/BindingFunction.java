package se.zendeno.postcards.paymentflow.cardpayment;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import se.zendeno.postcards.databinding.FragmentCardPaymentBinding;

/**
 * Binds the card payment layout's views for the viewBinding delegate.
 */
final class BindingFunction extends FunctionReferenceImpl implements Function1<View, FragmentCardPaymentBinding> {
    public static final BindingFunction instance = new BindingFunction();

    /**
     * The view must be non-null; it is the root inflated from fragment_card_payment.
     */
    @Override public final FragmentCardPaymentBinding o(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "p1");
        return FragmentCardPaymentBinding.bind(view);
    }

    BindingFunction() {
        super(1, FragmentCardPaymentBinding.class, "bind", "bind(Landroid/view/View;)Lse/zendeno/postcards/databinding/FragmentCardPaymentBinding;", 0);
    }
}
