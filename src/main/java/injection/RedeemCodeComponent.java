/*
 * Injection contract for the redeem-code dialog, implemented by DaggerRedeemCodeComponent.
 */
package injection;

import se.zendeno.postcards.redeemcodeflow.code.RedeemCodeFragment;

/**
 * Fills the presenter and analytics fields of the redeem-code dialog.
 */
public interface RedeemCodeComponent {
  void inject(RedeemCodeFragment fragment);
}
