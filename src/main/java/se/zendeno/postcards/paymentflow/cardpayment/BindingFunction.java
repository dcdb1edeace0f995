/*
 * Wraps WebViewBinding.bind in a one-argument Kotlin function object. A single shared static
 * instance lets a view-binding delegate turn the fragment's root view into its binding after
 * rejecting a null view.
 */
package se.zendeno.postcards.paymentflow.cardpayment;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import se.zendeno.postcards.binding.WebViewBinding;

final class BindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final BindingFunction instance = new BindingFunction();

    @Override public final WebViewBinding invoke(Object view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "p1");
        return WebViewBinding.bind((View) view);
    }

    BindingFunction() {
        super(1, WebViewBinding.class, "bind", "bind(Landroid/view/View;)Lse/zendeno/postcards/databinding/FragmentCardPaymentBinding;", 0);
    }
}
