/*
 * Navigation and progress calls for checkout, declared on an MvpPresenter bound to
 * CheckoutRenderView: URL, payment options, back, confirmation and payment.
 */
package se.zendeno.postcards.cartflow.checkout.mvp;

import app.state.MvpPresenter;

import se.zendeno.postcards.data.PaymentOption;

public interface CheckoutRouter extends MvpPresenter<CheckoutRenderView> {

  void navigateToUrl(String url);
  void navigateToOptions(PaymentOption paymentOption);
  void navigateBack();
  void navigateToConfirmation();

  void navigateToPayment();
  void showProgress();
}
