package se.zendeno.postcards.cartflow.checkout.mvp;

import app.state.PresenterModel;
import io.reactivex.p;
import io.reactivex.x;

import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.data.Region;
import se.zendeno.postcards.data.UserInformation;
import se.zendeno.postcards.repositories.PaymentOptionsState;

/**
 * Model side of checkout: streams of price, region, newsletter and payment state, plus one-shot
 * calls for coupons, payment selection and email checks.
 */
public interface CheckoutView extends PresenterModel {

  p<PriceStatus> observeCheckoutState();

  p<Region> observeRegion();

  io.reactivex.a selectPaymentOption(PaymentOptionName paymentOption);

  void showEmptyState();

  p<Boolean> observeNewsletterOption();

  void onCheckoutClicked();

  void onTermsToggled();

  void showTerms();

  /**
   * Emits the validation result once instead of a stream, so each call checks the given string on
   * its own.
   */
  x<Boolean> validateEmail2(String stringExtra);

  void showProgress();
  void hideLoading();

  p<PaymentOptionsState> observePaymentState();

  p<UserInformation> observePriceState();

  x<PaymentInformation> getPaymentOptionState(PaymentOptionName option);

  io.reactivex.a applyCoupon(String couponCode);
}
