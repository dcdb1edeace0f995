package se.zendeno.postcards.paymentflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

import kotlin.Unit;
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

/**
 * Hosts one payment step at a time in R.id.fragment_container and finishes with RESULT_OK or
 * RESULT_CANCELED; callers must build the Intent through Companion.createIntent so the extras
 * carry the expected keys.
 */
public final class PaymentFlowActivity
  extends BaseActivity
  implements PaymentFlowView
{
  public static final Companion companion = new Companion(null);
  public PaymentFlowComponent component;
  public PaymentFlowPresenter presenter;
  private PaymentWaitingFragment waitingFragment;
  
  /**
   * Every container swap first dismisses the last shown waiting fragment, so a waiting dialog
   * does not outlive the step it covered.
   */
  private final void replaceFragment(Fragment paramFragment)
  {
    PaymentWaitingFragment localPaymentWaitingFragment = waitingFragment;
    if (localPaymentWaitingFragment != null) {
      localPaymentWaitingFragment.dismiss();
    }
    // A waiting dialog restored after recreation is not in the field, so it is dismissed too.
    for (Fragment localFragment : getSupportFragmentManager().getFragments()) {
      if (localFragment instanceof PaymentWaitingFragment) {
        ((PaymentWaitingFragment)localFragment).dismiss();
      }
    }
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, paramFragment).commit();
  }
  
  public final PaymentFlowComponent getComponent()
  {
    PaymentFlowComponent localPaymentFlowComponent = component;
    if (localPaymentFlowComponent == null) {
      Intrinsics.throwUninitializedPropertyAccessException("component");
    }
    return localPaymentFlowComponent;
  }
  
  @Override
  public void showMobilePayPayment()
  {
    // Skips the replace when a MobilePayFragment is already shown, so repeated calls keep the
    // current fragment and its state instead of restarting the step.
    if ((getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MobilePayFragment)) {
      return;
    }
    replaceFragment((Fragment)new MobilePayFragment());
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    // The payment option travels as an enum name string; valueOf throws IllegalArgumentException
    // on a name that matches no constant, while a missing extra becomes null.
    String localString = getIntent().getStringExtra("PaymentFlowActivity:payment_option");
    PaymentOptionName localPaymentOptionName;
    if (localString != null) {
      localPaymentOptionName = PaymentOptionName.valueOf(localString);
    } else {
      localPaymentOptionName = null;
    }
    PaymentFlowComponent.Builder localBuilder = PaymentFlowComponentImpl.builder().appComponent(AppComponentKt.appComponent(this));
    Parcelable localParcelable = getIntent().getParcelableExtra("PaymentFlowActivity:payment_information");
    // Payment information is required, so a launch without it fails here rather than later inside
    // the component.
    Intrinsics.checkNotNull(localParcelable);
    // The component is built and the presenter injected before super.onCreate runs.
    component = localBuilder.paymentInformation((PaymentInformation)localParcelable).paymentOption(localPaymentOptionName).build();
    component.inject(this);
    // Injection happens before super.onCreate, so the presenter is already set if restored
    // fragments reach the activity during super.onCreate.
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_fragment_container);
    PaymentFlowPresenter localPaymentFlowPresenter = presenter;
    if (localPaymentFlowPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    Lifecycle localLifecycle = getLifecycle();
    Intrinsics.checkNotNullExpressionValue(localLifecycle, "getLifecycle()");
    SavedStateRegistry localSavedStateRegistry = getSavedStateRegistry();
    Intrinsics.checkNotNullExpressionValue(localSavedStateRegistry, "savedStateRegistry");
    // Binding under this key ties the presenter to the activity lifecycle and lets it save and
    // restore its state through the saved state registry.
    PresenterBinding.bindToLifecycle(localPaymentFlowPresenter, this, localLifecycle, localSavedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE");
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
    PaymentFlowPresenter localPaymentFlowPresenter = presenter;
    if (localPaymentFlowPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    // Goes through onPaymentSuccessful on the presenter; no other call is made here.
    localPaymentFlowPresenter.onPaymentSuccessful();
  }
  
  @Override
  public void finishWithResult(boolean paramBoolean)
  {
    // -1 is RESULT_OK, 0 is RESULT_CANCELED
    setResult(paramBoolean ? -1 : 0);
    finish();
  }
  
  @Override
  public void showPaymentError(Throwable paramThrowable, PaymentOptionName paramPaymentOptionName)
  {
    Intrinsics.checkNotNullParameter(paramThrowable, "error");
    Intrinsics.checkNotNullParameter(paramPaymentOptionName, "paymentOptionName");
    Fragment localFragment = getSupportFragmentManager().findFragmentByTag("PaymentWaitingFragment");
    PaymentWaitingFragment localPaymentWaitingFragment;
    // The error only reaches the user when a PaymentWaitingFragment is shown; otherwise
    // it is dropped silently.
    if ((localFragment instanceof PaymentWaitingFragment)) {
      localPaymentWaitingFragment = (PaymentWaitingFragment)localFragment;
    } else {
      localPaymentWaitingFragment = null;
    }
    if (localPaymentWaitingFragment != null) {
      localPaymentWaitingFragment.showError(paramThrowable, paramPaymentOptionName);
    }
  }
  
  @Override
  public void showInitializing()
  {
    // Shown with show() under the tag "PaymentWaitingFragment" and remembered so the next
    // replaceFragment can dismiss it.
    PaymentWaitingFragment localPaymentWaitingFragment = PaymentWaitingFragment.Companion.newInstance(R.string.payment_initializing_payment, R.string.payment_initializing_payment_description, false);
    localPaymentWaitingFragment.show(getSupportFragmentManager(), "PaymentWaitingFragment");
    Unit localUnit = Unit.INSTANCE;
    waitingFragment = localPaymentWaitingFragment;
  }
  
  @Override
  public void showCardPayment()
  {
    if ((getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CardPaymentFragment)) {
      return;
    }
    replaceFragment((Fragment)new CardPaymentFragment());
  }
  
  @Override
  public void showFinalizing()
  {
    // Same pattern as showInitializing with the finalizing texts; the new instance replaces the
    // stored reference.
    PaymentWaitingFragment localPaymentWaitingFragment = PaymentWaitingFragment.Companion.newInstance(R.string.payment_finalizing_payment, R.string.payment_finalizing_payment_description, false);
    localPaymentWaitingFragment.show(getSupportFragmentManager(), "PaymentWaitingFragment");
    Unit localUnit = Unit.INSTANCE;
    waitingFragment = localPaymentWaitingFragment;
  }
  
  @Override
  public void showPaymentSuccessful(String paramString)
  {
    Intrinsics.checkNotNullParameter(paramString, "email");
    // Keeps an already shown success screen instead of stacking a second one.
    if ((getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PaymentSuccessfulFragment)) {
      return;
    }
    replaceFragment(PaymentSuccessfulFragment.companion.newInstance(paramString));
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    public final Intent createIntent(Context paramContext, PaymentInformation paramPaymentInformation, PaymentOptionName paramPaymentOptionName)
    {
      Intrinsics.checkNotNullParameter(paramContext, "context");
      Intrinsics.checkNotNullParameter(paramPaymentInformation, "paymentInformation");
      // A null option is stored as a null string extra, which onCreate reads back as a null
      // option.
      Intent localIntent = new Intent(paramContext, PaymentFlowActivity.class).putExtra("PaymentFlowActivity:payment_information", (Parcelable)paramPaymentInformation).putExtra("PaymentFlowActivity:payment_option", paramPaymentOptionName != null ? paramPaymentOptionName.name() : null);
      Intrinsics.checkNotNullExpressionValue(localIntent, "Intent(context, PaymentF… paymentOptionName?.name)");
      return localIntent;
    }
    
    public Companion(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }
  }
}
