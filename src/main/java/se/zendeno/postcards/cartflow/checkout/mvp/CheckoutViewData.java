/*
 * Immutable snapshot of everything the checkout screen shows in one render: price status, email,
 * newsletter choice and its visibility, terms acceptance, payment option status and overall
 * checkout status. Presenters build a new instance for each change and hand it to
 * CheckoutRenderView.render. Value-based equals and hashCode let two snapshots with identical
 * content compare as equal.
 */
package se.zendeno.postcards.cartflow.checkout.mvp;

public final class CheckoutViewData {
  private final PriceStatus priceStatus;
  /**
   * The only reference field the constructor does not null-check, so email may be null, and
   * equals, hashCode and toString all handle that case.
   */
  private final String email;
  private final boolean wantsNewsletter;
  private final boolean displayNewsletterOption;
  private final boolean termsAccepted;
  private final PaymentOptionsStatus paymentOptionsStatus;
  private final CheckoutStatus checkoutStatus;

  /**
   * Throws if priceStatus, paymentOptionsStatus or checkoutStatus is null; the booleans and the
   * email are stored unchecked.
   */
  public CheckoutViewData(PriceStatus priceStatus, String email, boolean wantsNewsletter, boolean displayNewsletterOption, boolean termsAccepted, PaymentOptionsStatus paymentOptionsStatus, CheckoutStatus checkoutStatus) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceStatus, "priceStatus");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentOptionsStatus, "paymentOptionsStatus");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkoutStatus, "checkoutStatus");
    this.priceStatus = priceStatus;
    this.email = email;
    this.wantsNewsletter = wantsNewsletter;
    this.displayNewsletterOption = displayNewsletterOption;
    this.termsAccepted = termsAccepted;
    this.paymentOptionsStatus = paymentOptionsStatus;
    this.checkoutStatus = checkoutStatus;
  }

  public final PriceStatus getPriceStatus() {
    return this.priceStatus;
  }

  public final String getEmail() {
    return this.email;
  }

  public final boolean getWantsNewsletter() {
    return this.wantsNewsletter;
  }

  public final boolean getDisplayNewsletterOption() {
    return this.displayNewsletterOption;
  }

  public final boolean getTermsAccepted() {
    return this.termsAccepted;
  }

  public final PaymentOptionsStatus getPaymentOptionsStatus() {
    return this.paymentOptionsStatus;
  }

  public final CheckoutStatus getCheckoutStatus() {
    return this.checkoutStatus;
  }

  /**
   * All seven fields must match. References are compared with null-aware equality, so two null
   * emails count as equal, and booleans are compared directly.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof CheckoutViewData) {
        CheckoutViewData otherData = (CheckoutViewData)other;
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.priceStatus, otherData.priceStatus) && kotlin.jvm.internal.Intrinsics.areEqual(this.email, otherData.email) && this.wantsNewsletter == otherData.wantsNewsletter && this.displayNewsletterOption == otherData.displayNewsletterOption && this.termsAccepted == otherData.termsAccepted && kotlin.jvm.internal.Intrinsics.areEqual(this.paymentOptionsStatus, otherData.paymentOptionsStatus) && kotlin.jvm.internal.Intrinsics.areEqual(this.checkoutStatus, otherData.checkoutStatus)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * Folds the seven fields left to right as result = result * 31 + fieldHash. A null contributes
   * 0, and a boolean contributes 1 when true and 0 when false. For example, with field hashes p,
   * e, 1, 0, 1, s and c the result is ((((((p*31+e)*31+1)*31+0)*31+1)*31+s)*31+c), with int
   * overflow wrapping silently.
   */
  public int hashCode() {
    PriceStatus priceStatus = this.priceStatus;
    int checkoutStatusHash = 0;
    int result = (priceStatus != null ? priceStatus.hashCode() : 0) * 31;
    String email = this.email;
    result = (result + (email != null ? email.hashCode() : 0)) * 31;
    boolean flag = this.wantsNewsletter;
    int flagHash;
    // Both branches give 1 for true and 0 for false; the same pattern repeats for the next two
    // flags.
    if (flag) {
      flagHash = 1;
    } else {
      flagHash = flag ? 1 : 0;
    }

    result = (result + flagHash) * 31;
    flag = this.displayNewsletterOption;
    if (flag) {
      flagHash = 1;
    } else {
      flagHash = flag ? 1 : 0;
    }

    result = (result + flagHash) * 31;
    flag = this.termsAccepted;
    if (flag) {
      flagHash = 1;
    } else {
      flagHash = flag ? 1 : 0;
    }

    result = (result + flagHash) * 31;
    PaymentOptionsStatus paymentOptionsStatus = this.paymentOptionsStatus;
    result = (result + (paymentOptionsStatus != null ? paymentOptionsStatus.hashCode() : 0)) * 31;
    CheckoutStatus checkoutStatus = this.checkoutStatus;
    // checkoutStatusHash stays 0 when the status is null and is added without a further multiply,
    // which ends the fold.
    if (checkoutStatus != null) {
      checkoutStatusHash = checkoutStatus.hashCode();
    }

    return result + checkoutStatusHash;
  }

  /**
   * Lists every field by name in constructor order; a null email prints as null.
   */
  public String toString() {
    return "CheckoutViewData(priceStatus=" + this.priceStatus + ", email=" + this.email + ", wantsNewsletter=" + this.wantsNewsletter + ", displayNewsletterOption=" + this.displayNewsletterOption + ", termsAccepted=" + this.termsAccepted + ", paymentOptionsStatus=" + this.paymentOptionsStatus + ", checkoutStatus=" + this.checkoutStatus + ")";
  }
}
