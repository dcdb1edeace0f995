/*
 * Shows the payment-success screen. newInstance places the receipt email in the arguments,
 * onCreate records an analytics screen, and onViewCreated fills the title and message through the
 * binding that the delegate supplies using BindingFactory. The done button asks the hosting
 * PaymentFlowActivity to finish with a successful result.
 */
package se.zendeno.postcards.paymentflow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsanor.apputils.appcompat.ui.ViewBindingKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.ContextKt;
import se.zendeno.postcards.binding.OrderSuccessBinding;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.CoroutineFragment;

public final class PaymentSuccessfulFragment
  extends CoroutineFragment
{
  /**
   * Property metadata passed to the delegate's getValue in getBinding.
   */
  static final KProperty[] bindingPropertyMeta;
  public static final Companion companion = new Companion(null);
  /**
   * The view-binding delegate binds the fragment's view through BindingFactory, which calls
   * OrderSuccessBinding.bind.
   */
  private final ReadOnlyProperty bindingDelegate = ViewBindingKt.viewBinding$default(this, BindingFactory.INSTANCE, 0, 2, null);
  
  static
  {
    PropertyReference1Impl localPropertyReference = new PropertyReference1Impl(PaymentSuccessfulFragment.class, "binding", "getBinding()Lse/zendeno/postcards/databinding/FragmentPaymentSuccessfulBinding;", 0);
    bindingPropertyMeta = new KProperty[] { Reflection.property1(localPropertyReference) };
  }
  
  private final OrderSuccessBinding getBinding()
  {
    // Called only from onViewCreated, after onCreateView has returned the inflated view.
    return (OrderSuccessBinding)bindingDelegate.getValue(this, bindingPropertyMeta[0]);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // onCreate also runs when the framework recreates the fragment, so the screen is recorded
    // again in that case.
    AnalyticsTracker.INSTANCE.trackNamedScreen(getActivity(), "thanks_for_purchase");
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    // attachToRoot is false because the fragment framework attaches the returned view to the
    // container itself.
    View localView = paramLayoutInflater.inflate(R.layout.order_success, paramViewGroup, false);
    Intrinsics.checkNotNullExpressionValue(localView, "inflater.inflate(R.layou…essful, container, false)");
    return localView;
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    Intrinsics.checkNotNullParameter(paramView, "view");
    super.onViewCreated(paramView, paramBundle);
    // Both texts are read from the context returned by withCorrectLocale, not from the fragment's
    // own resources.
    Context localContext = ContextKt.withCorrectLocale(requireContext());
    Bundle localBundle = getArguments();
    String localString;
    // If the fragment was created without newInstance, it has no arguments, and a null email is
    // passed to the message format as is.
    if (localBundle != null) {
      localString = localBundle.getString("receipt_email");
    } else {
      localString = null;
    }
    TextView localTextView = getBinding().title;
    Intrinsics.checkNotNullExpressionValue(localTextView, "binding.title");
    localTextView.setText(localContext.getString(R.string.payment_successful));
    localTextView = getBinding().titleDescription;
    Intrinsics.checkNotNullExpressionValue(localTextView, "binding.titleDescription");
    // The email fills the placeholder in payment_successful_message.
    localTextView.setText(localContext.getString(R.string.payment_successful_message, localString));
    getBinding().doneButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View paramAnonymousView)
      {
        // Assumes the host is PaymentFlowActivity, so any other host throws ClassCastException;
        // getActivity is null once the fragment is detached, and then the click does nothing.
        PaymentFlowActivity localPaymentFlowActivity = (PaymentFlowActivity)PaymentSuccessfulFragment.this.getActivity();
        if (localPaymentFlowActivity != null) {
          localPaymentFlowActivity.finishWithResult(true);
        }
      }
    });
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    public final PaymentSuccessfulFragment newInstance(String paramString)
    {
      // A null email throws here, so a fragment built this way always has an email in its
      // arguments.
      Intrinsics.checkNotNullParameter(paramString, "receiptEmail");
      PaymentSuccessfulFragment localPaymentSuccessfulFragment = new PaymentSuccessfulFragment();
      Bundle localBundle = new Bundle();
      localBundle.putString("receipt_email", paramString);
      Unit localUnit = Unit.INSTANCE;
      // Arguments are restored with the fragment after recreation, so the email survives it.
      localPaymentSuccessfulFragment.setArguments(localBundle);
      return localPaymentSuccessfulFragment;
    }
    
    public Companion(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }
  }
}
