/*
 * Lookup table for branching on PaymentOptionName by ordinal. Its length equals the number of enum
 * constants; SWISH maps to 1, MOBILE_PAY to 2, and every other constant stays 0, which means no
 * case matches.
 */
package se.zendeno.postcards.cartflow.checkout.mvp;

import se.zendeno.postcards.data.PaymentOptionName;

/** Switch indices for the payment option names handled during checkout. */
public final class CheckoutWhenMappings {
  public static final int[] $SwitchMap$se$zendeno$postcards$data$PaymentOptionName = new int[PaymentOptionName.values().length];

  static {
    $SwitchMap$se$zendeno$postcards$data$PaymentOptionName[PaymentOptionName.SWISH.ordinal()] = 1;
    $SwitchMap$se$zendeno$postcards$data$PaymentOptionName[PaymentOptionName.MOBILE_PAY.ordinal()] = 2;
  }
}
