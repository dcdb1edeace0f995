/*
 * Hosts the payment flow and is the view that its presenter drives. onCreate reads the payment
 * information and the optional payment option from the intent written by Companion.createIntent,
 * builds PaymentFlowComponent and injects the presenter, and only then binds that presenter to the
 * lifecycle. The presenter calls the show methods, which swap the card, MobilePay, Swish or
 * success fragment in the one container, or raise a waiting dialog. replaceFragment,
 * showInitializing and showFinalizing share the waitingFragment field. finishWithResult closes the
 * flow with a result code.
 */
package se.zendeno.postcards.paymentflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.melsanor.apputils.appcompat.mvp.PresenterBinding;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppComponentKt;
import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.paymentflow.cardpayment.CardPaymentFragment;
import se.zendeno.postcards.paymentflow.mobilepay.MobilePayFragment;
import se.zendeno.postcards.paymentflow.mvp.PaymentFlowPresenter;
import se.zendeno.postcards.paymentflow.mvp.PaymentFlowView;
import se.zendeno.postcards.paymentflow.swishpayment.SwishFragment;
import se.zendeno.postcards.util.BaseActivity;

public final class PaymentFlowActivity
  extends BaseActivity
  implements PaymentFlowView
{
  /**
   * Holds createIntent, the way callers build the intent that onCreate reads back.
   */
  public static final Companion companion = new Companion(null);
  /**
   * Assigned in onCreate before super.onCreate; getComponent throws if it is read before then.
   */
  public PaymentFlowComponent component;
  /**
   * Filled in by PaymentFlowActivityInjector during component.inject in onCreate.
   */
  public PaymentFlowPresenter presenter;
  /**
   * The dialog from the latest showInitializing or showFinalizing call; null until one of them
   * runs, and it is not reset after dismissal.
   */
  private PaymentWaitingFragment waitingFragment;
  
  /**
   * Every container swap first dismisses the last shown waiting fragment, so a waiting dialog
   * does not outlive the step it covered.
   */
  private final void replaceFragment(Fragment fragment)
  {
    PaymentWaitingFragment waitingDialog = waitingFragment;
    if (waitingDialog != null) {
      waitingDialog.dismiss();
    }
    // A waiting dialog restored after recreation is not in the field, so it is dismissed too.
    for (Fragment shown : getSupportFragmentManager().getFragments()) {
      if (shown instanceof PaymentWaitingFragment) {
        ((PaymentWaitingFragment)shown).dismiss();
      }
    }
    // commit() only schedules the transaction, so findFragmentById in the show methods sees the
    // new fragment once the transaction has run.
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
  }
  
  public final PaymentFlowComponent getComponent()
  {
    PaymentFlowComponent flowComponent = component;
    // Throws UninitializedPropertyAccessException naming "component" when onCreate has not yet
    // built it.
    if (flowComponent == null) {
      Intrinsics.throwUninitializedPropertyAccessException("component");
    }
    return flowComponent;
  }
  
  @Override
  public void showMobilePayPayment()
  {
    // If a MobilePayFragment already fills the container, the call returns and that fragment and
    // its state are kept, rather than replaced by a fresh one.
    if ((getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MobilePayFragment)) {
      return;
    }
    replaceFragment(new MobilePayFragment());
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    String paymentOptionExtra = getIntent().getStringExtra("PaymentFlowActivity:payment_option");
    PaymentOptionName paymentOption;
    // The extra holds an enum name, and null means no option was chosen; valueOf throws
    // IllegalArgumentException for a name PaymentOptionName lacks.
    if (paymentOptionExtra != null) {
      paymentOption = PaymentOptionName.valueOf(paymentOptionExtra);
    } else {
      paymentOption = null;
    }
    PaymentFlowComponent.Builder builder = PaymentFlowComponentImpl.builder().appComponent(AppComponentKt.appComponent(this));
    Parcelable paymentInformation = getIntent().getParcelableExtra("PaymentFlowActivity:payment_information");
    // Payment information is required; a missing extra throws NullPointerException here.
    // createIntent always sets it.
    Intrinsics.checkNotNull(paymentInformation);
    // The component is built and the presenter injected before super.onCreate runs.
    component = builder.paymentInformation((PaymentInformation)paymentInformation).paymentOption(paymentOption).build();
    component.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_container);
    PaymentFlowPresenter flowPresenter = presenter;
    // Cannot be null once inject above has run; the check only guards a component that injected
    // nothing.
    if (flowPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    Lifecycle lifecycle = getLifecycle();
    Intrinsics.checkNotNullExpressionValue(lifecycle, "getLifecycle()");
    SavedStateRegistry savedStateRegistry = getSavedStateRegistry();
    Intrinsics.checkNotNullExpressionValue(savedStateRegistry, "savedStateRegistry");
    // Gives PaymentBinding the presenter, this view, the lifecycle and the saved-state registry
    // under a fixed key, all of which exist only after super.onCreate.
    PresenterBinding.bindToLifecycle(flowPresenter, this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE");
  }
  
  @Override
  public void showSwishPayment()
  {
    // Same guard as showMobilePayPayment: an existing SwishFragment is kept rather than replaced.
    if ((getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SwishFragment)) {
      return;
    }
    replaceFragment(new SwishFragment());
  }
  
  public final void onPaymentSuccessful()
  {
    PaymentFlowPresenter flowPresenter = presenter;
    if (flowPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    // Goes through onPaymentSuccessful on the presenter; no other call is made here.
    flowPresenter.onPaymentSuccessful();
  }
  
  @Override
  public void finishWithResult(boolean successful)
  {
    // A true result yields RESULT_OK and a false one RESULT_CANCELED, which the calling screen
    // receives once finish() closes the activity.
    setResult(successful ? RESULT_OK : RESULT_CANCELED);
    finish();
  }
  
  @Override
  public void showPaymentError(Throwable error, PaymentOptionName paymentOptionName)
  {
    Intrinsics.checkNotNullParameter(error, "error");
    Intrinsics.checkNotNullParameter(paymentOptionName, "paymentOptionName");
    // The dialog is found by tag and not through the field, so one restored after recreation is
    // found as well.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag("PaymentWaitingFragment");
    PaymentWaitingFragment waitingDialog;
    // The error only reaches the user when a PaymentWaitingFragment is shown; otherwise
    // it is dropped silently.
    if ((fragment instanceof PaymentWaitingFragment)) {
      waitingDialog = (PaymentWaitingFragment)fragment;
    } else {
      waitingDialog = null;
    }
    if (waitingDialog != null) {
      waitingDialog.showError(error, paymentOptionName);
    }
  }
  
  @Override
  public void showInitializing()
  {
    // Shown with show() under the tag "PaymentWaitingFragment" and remembered so the next
    // replaceFragment can dismiss it.
    PaymentWaitingFragment waitingDialog = PaymentWaitingFragment.Companion.newInstance(R.string.payment_initializing_payment, R.string.payment_initializing_payment_description, false);
    // The dialog is added through show() and not into the container, which is why replaceFragment
    // has to dismiss it on its own.
    waitingDialog.show(getSupportFragmentManager(), "PaymentWaitingFragment");
    waitingFragment = waitingDialog;
  }
  
  @Override
  public void showCardPayment()
  {
    // As with the other show methods, a CardPaymentFragment already in the container is left in
    // place.
    if ((getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CardPaymentFragment)) {
      return;
    }
    replaceFragment(new CardPaymentFragment());
  }
  
  @Override
  public void showFinalizing()
  {
    // Same pattern as showInitializing with the finalizing texts; the new instance replaces the
    // stored reference.
    PaymentWaitingFragment waitingDialog = PaymentWaitingFragment.Companion.newInstance(R.string.payment_finalizing_payment, R.string.payment_finalizing_payment_description, false);
    // A dialog from showInitializing that is still up is not dismissed here; replaceFragment's
    // loop, which checks fragments by type, later dismisses both.
    waitingDialog.show(getSupportFragmentManager(), "PaymentWaitingFragment");
    waitingFragment = waitingDialog;
  }
  
  @Override
  public void showPaymentSuccessful(String email)
  {
    Intrinsics.checkNotNullParameter(email, "email");
    // Once the success screen is showing, later calls return early, so a different email passed
    // then is not displayed.
    if ((getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PaymentSuccessfulFragment)) {
      return;
    }
    // The email goes into the fragment's arguments, where PaymentSuccessfulFragment reads it in
    // onViewCreated.
    replaceFragment(PaymentSuccessfulFragment.companion.newInstance(email));
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    public final Intent createIntent(Context context, PaymentInformation paymentInformation, PaymentOptionName paymentOptionName)
    {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(paymentInformation, "paymentInformation");
      // The option is stored as its enum name, or as null when none is given, and onCreate turns
      // it back with valueOf; the payment information travels as a Parcelable.
      Intent intent = new Intent(context, PaymentFlowActivity.class).putExtra("PaymentFlowActivity:payment_information", (Parcelable)paymentInformation).putExtra("PaymentFlowActivity:payment_option", paymentOptionName != null ? paymentOptionName.name() : null);
      Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, PaymentF… paymentOptionName?.name)");
      return intent;
    }
    
    /**
     * Used by the static companion field; it only delegates to the private constructor.
     */
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
