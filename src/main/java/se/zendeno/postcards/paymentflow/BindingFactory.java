/*
 * Adapts OrderSuccessBinding.bind to a Kotlin one-argument function so that
 * PaymentSuccessfulFragment's view-binding delegate can bind its view, and shares one instance for
 * all of those uses.
 */
package se.zendeno.postcards.paymentflow;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.binding.OrderSuccessBinding;

final class BindingFactory
  extends FunctionReferenceImpl
  implements Function1
{
  public static final BindingFactory INSTANCE = new BindingFactory();
  
  BindingFactory()
  {
    super(1, OrderSuccessBinding.class, "bind", "bind(Landroid/view/View;)Lse/zendeno/postcards/databinding/FragmentPaymentSuccessfulBinding;", 0);
  }
  
  @Override
  public final OrderSuccessBinding invoke(Object paramView)
  {
    // A null view throws NullPointerException before bind is reached.
    Intrinsics.checkNotNullParameter(paramView, "p1");
    // The Object argument is cast to View, so any other type throws ClassCastException.
    return OrderSuccessBinding.bind((View) paramView);
  }
}
