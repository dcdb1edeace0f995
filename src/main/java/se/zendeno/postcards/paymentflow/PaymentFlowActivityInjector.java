/*
 * Sets the activity's presenter field; PaymentFlowComponentImpl calls it while injecting the
 * activity.
 */
package se.zendeno.postcards.paymentflow;

import se.zendeno.postcards.paymentflow.mvp.PaymentFlowPresenter;

public final class PaymentFlowActivityInjector
{
  public static void injectPresenter(PaymentFlowActivity paramPaymentFlowActivity, PaymentFlowPresenter paramPaymentFlowPresenter)
  {
    paramPaymentFlowActivity.presenter = paramPaymentFlowPresenter;
  }
}
