/*
 * Keeps the checkout screen's data in one combineLatest over four model streams and two local
 * subjects, so any change re-renders the whole screen on the main thread. selectedOption and
 * checkoutStatus are the presenter's own state. email and termsAccepted are written by the stream
 * and the router calls and read by navigateToPayment, so pay acts on what was last rendered or
 * typed. Subscriptions are disposed on stop and rebuilt on each start.
 */
package se.zendeno.postcards.cartflow.checkout.mvp;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;
import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.PaymentOption;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.data.UserInformation;
import se.zendeno.postcards.repositories.PaymentOptionsState;

/**
 * Drives the checkout screen. It joins the model's price, user, terms and payment option streams
 * with the chosen option and the checkout status into one CheckoutViewData; on pay it requires an
 * accepted terms box and a valid email, checks the cart out and hands the payment to the view.
 *
 * The router calls, by role: navigateToUrl = an email was typed, navigateToOptions = a payment
 * option was picked, navigateBack = the newsletter box was toggled, navigateToConfirmation = the
 * terms box was toggled (or the terms were accepted), navigateToPayment = pay, showProgress =
 * reload the prices. The view's setNewsletterAndTerms shows the two validation errors (email,
 * terms).
 */
public final class CheckoutOptionsPresenter extends Presenter<CheckoutRenderView, CheckoutView> implements CheckoutRouter {
  /**
   * A one-element array lets the combine function fill in a default choice in place, without
   * emitting. navigateToOptions replaces the array to trigger a render.
   */
  private final BehaviorSubject<PaymentOptionName[]> selectedOption =
      BehaviorSubject.createDefault(new PaymentOptionName[1]);
  /**
   * LOADING blocks a second pay; DONE and ERROR allow one.
   */
  private final BehaviorSubject<CheckoutStatus> checkoutStatus = BehaviorSubject.createDefault(CheckoutStatus.DONE);
  /**
   * Null until the first user emission or typed address. After that, user emissions never
   * overwrite it, so a typed address wins over the stored one.
   */
  private String email;
  private boolean termsAccepted;

  public CheckoutOptionsPresenter(CheckoutView model) {
    super(model);
  }

  @Override
  protected void onStarted() {
    super.onStarted();
    // Loads the payment options for the current cart.
    model.onTermsToggled();
    // combineLatest emits only after all six sources have emitted. The two subjects start with
    // values, so the first render waits on the four model streams.
    Disposable subscription = Observable.combineLatest(
        model.observeCheckoutState(),
        model.observePriceState(),
        model.observeNewsletterOption(),
        model.observePaymentState(),
        selectedOption,
        checkoutStatus,
        (PriceStatus priceStatus, UserInformation user, Boolean accepted, PaymentOptionsState options,
            PaymentOptionName[] selected, CheckoutStatus status) -> {
          // Stored for navigateToPayment, which has no other way to read the terms box.
          termsAccepted = accepted;
          if (email == null) {
            email = user.getEmail();
          }
          // With nothing picked yet, the first option the repository lists is the selected one.
          if (selected[0] == null && options instanceof PaymentOptionsState.Available
              && !((PaymentOptionsState.Available) options).getPaymentOptions().isEmpty()) {
            // Written into the subject's own array, so this default persists across combines and
            // is what pay uses until the user picks another option.
            selected[0] = ((PaymentOptionsState.Available) options).getPaymentOptions().get(0).getPaymentOptionName();
          }
          return new CheckoutViewData(priceStatus, email, user.getWantsNewsletter(), true, accepted,
              PaymentOptionsStatus.Companion.toViewModel(options, selected[0]), status);
        })
        .observeOn(MainThreadScheduler.INSTANCE)
        .subscribe(viewData -> getView().render(viewData), ErrorReporting::onRxError);
    DisposableExtensionsKt.disposeWith(subscription, DisposableExtensionsKt.onStopDisposer(this));
  }

  @Override
  public void navigateToUrl(String url) {
    // Kept as the checkout email at once, even before validation, so pay validates exactly what
    // was last typed.
    email = url;
    // Stores the address on the device once it is valid.
    model.applyCoupon(url).subscribe(NoOpCallbacks.INSTANCE, ErrorReporting::onRxError);
  }

  @Override
  public void navigateToOptions(PaymentOption paymentOption) {
    PaymentOptionName name = paymentOption.getPaymentOptionName();
    // The choice is pushed only after the model completes. On error the previous choice stays and
    // the view shows the error.
    Disposable disposable = model.selectPaymentOption(name)
        .subscribe(() -> selectedOption.onNext(new PaymentOptionName[] {name}), error -> getView().showError(error));
    DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
  }

  @Override
  public void navigateBack() {
    model.onCheckoutClicked();
  }

  @Override
  public void navigateToConfirmation() {
    model.showTerms();
  }

  @Override
  public void navigateToPayment() {
    // One checkout at a time.
    if (checkoutStatus.getValue() == CheckoutStatus.LOADING) {
      return;
    }
    // Captured before validation runs, so an option picked meanwhile does not change this
    // checkout.
    PaymentOptionName option = selectedOption.getValue()[0];
    Disposable disposable = model.validateEmail2(email)
        .flatMap(valid -> {
          // Thrown inside flatMap so it reaches the error callback. E.g. an invalid email with the
          // terms accepted gives incorrectEmail true and termsMissing false.
          if (!valid || !termsAccepted) {
            throw new CheckoutRefused(!valid, !termsAccepted);
          }
          // Set only after validation passes, so a refused attempt never blocks the next pay.
          checkoutStatus.onNext(CheckoutStatus.LOADING);
          return model.getPaymentOptionState(option);
        })
        .observeOn(MainThreadScheduler.INSTANCE)
        .doOnDispose(() -> {
          // A checkout disposed on stop while loading returns to DONE, so the next start does not
          // find pay blocked.
          if (checkoutStatus.getValue() == CheckoutStatus.LOADING) {
            checkoutStatus.onNext(CheckoutStatus.DONE);
          }
        })
        .subscribe(paymentInformation -> {
          checkoutStatus.onNext(CheckoutStatus.DONE);
          getView().showPaymentOption(paymentInformation, option);
        }, error -> {
          // A refusal leaves checkoutStatus unchanged because LOADING was never set. Other errors
          // mark ERROR, which still allows a new pay.
          if (error instanceof CheckoutRefused) {
            getView().setNewsletterAndTerms(((CheckoutRefused) error).incorrectEmail, ((CheckoutRefused) error).termsMissing);
          } else {
            checkoutStatus.onNext(CheckoutStatus.ERROR);
            getView().showError(error);
          }
        });
    DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
  }

  @Override
  public void showProgress() {
    model.showProgress();
  }

  /**
   * Checkout was not started: the email is not valid or the terms are not accepted.
   */
  private static final class CheckoutRefused extends RuntimeException {
    /**
     * Both flags can be true at once, so both errors show together.
     */
    final boolean incorrectEmail;
    final boolean termsMissing;

    CheckoutRefused(boolean incorrectEmail, boolean termsMissing) {
      this.incorrectEmail = incorrectEmail;
      this.termsMissing = termsMissing;
    }
  }
}
