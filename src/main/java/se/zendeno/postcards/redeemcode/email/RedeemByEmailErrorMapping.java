/*
 * Maps RedeemByEmailError constants to small case numbers by ordinal: EMAIL_HAS_NO_POSTCARDS to 1,
 * EMAIL_INVALID to 2 and UNKNOWN to 3.
 */
package se.zendeno.postcards.redeemcode.email;

import se.zendeno.postcards.redeemcodeflow.email.mvp.RedeemByEmailError;

public final class RedeemByEmailErrorMapping {
  /**
   * Sized by values().length, so every ordinal is a valid index; constants not set in the static
   * block stay 0.
   */
  public static final int[] $SwitchMap$se$zendeno$postcards$redeemcodeflow$email$mvp$RedeemByEmailError = new int[RedeemByEmailError.values().length];

  static {
    $SwitchMap$se$zendeno$postcards$redeemcodeflow$email$mvp$RedeemByEmailError[RedeemByEmailError.EMAIL_HAS_NO_POSTCARDS.ordinal()] = 1;
    $SwitchMap$se$zendeno$postcards$redeemcodeflow$email$mvp$RedeemByEmailError[RedeemByEmailError.EMAIL_INVALID.ordinal()] = 2;
    $SwitchMap$se$zendeno$postcards$redeemcodeflow$email$mvp$RedeemByEmailError[RedeemByEmailError.UNKNOWN.ordinal()] = 3;
  }
}
