/*
 * Contract for injecting the redeem-code presenter into a RedeemCodeSuccessInjectionTarget.
 */
package se.zendeno.postcards.redeemcode.code;

public interface RedeemCodeSuccessComponent {
  void inject(RedeemCodeSuccessInjectionTarget target);
}
