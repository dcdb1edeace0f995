package se.zendeno.postcards.paymentflow;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.databinding.FragmentPaymentSuccessfulBinding;

/**
 * Kotlin function reference to FragmentPaymentSuccessfulBinding.bind, kept as a singleton and
 * passed to the view binding delegate.
 */
final class BindingFactory
  extends FunctionReferenceImpl
  implements Function1<View, FragmentPaymentSuccessfulBinding>
{
  public static final BindingFactory INSTANCE = new BindingFactory();
  
  BindingFactory()
  {
    super(1, FragmentPaymentSuccessfulBinding.class, "bind", "bind(Landroid/view/View;)Lse/zendeno/postcards/databinding/FragmentPaymentSuccessfulBinding;", 0);
  }
  
  @Override
  public final FragmentPaymentSuccessfulBinding invoke(View paramView)
  {
    Intrinsics.checkNotNullParameter(paramView, "p1");
    // Binds the existing inflated view and does not inflate a new one.
    return FragmentPaymentSuccessfulBinding.bind(paramView);
  }
}
