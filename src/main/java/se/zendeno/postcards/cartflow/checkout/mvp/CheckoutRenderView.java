/*
 * Rendering side of the checkout screen: a PresenterView that receives whole CheckoutViewData
 * snapshots, newsletter and terms flags, a chosen payment option, or an error to display.
 */
package se.zendeno.postcards.cartflow.checkout.mvp;

import app.state.PresenterView;

import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;

public interface CheckoutRenderView extends PresenterView {

  void render(CheckoutViewData viewData);

  void setNewsletterAndTerms(boolean wantsNewsletter, boolean accepted);

  void showPaymentOption(PaymentInformation option, PaymentOptionName paymentOptionName);

  void showError(Throwable error);
}
