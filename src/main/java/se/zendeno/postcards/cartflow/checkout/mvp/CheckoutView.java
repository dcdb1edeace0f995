/*
 * Model contract used by the checkout presenters. It exposes RxJava Observables for price, region,
 * newsletter choice and payment state; Completables that select a payment option or apply a
 * coupon; and Singles that fetch payment details or check an email. It also has one-shot calls for
 * checkout clicks, terms and loading indicators.
 */
package se.zendeno.postcards.cartflow.checkout.mvp;

import app.state.PresenterModel;
import io.reactivex.Observable;
import io.reactivex.Single;

import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.data.Region;
import se.zendeno.postcards.data.UserInformation;
import se.zendeno.postcards.repositories.PaymentOptionsState;

public interface CheckoutView extends PresenterModel {

  Observable<PriceStatus> observeCheckoutState();

  Observable<Region> observeRegion();

  io.reactivex.Completable selectPaymentOption(PaymentOptionName paymentOption);

  void showEmptyState();

  Observable<Boolean> observeNewsletterOption();

  void onCheckoutClicked();

  void onTermsToggled();

  void showTerms();

  Single<Boolean> validateEmail2(String stringExtra);

  void showProgress();
  void hideLoading();

  Observable<PaymentOptionsState> observePaymentState();

  /**
   * Emits UserInformation values, not PriceStatus.
   */
  Observable<UserInformation> observePriceState();

  Single<PaymentInformation> getPaymentOptionState(PaymentOptionName option);

  io.reactivex.Completable applyCoupon(String couponCode);
}
