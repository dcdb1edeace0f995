/*
 * Contract for injecting the redeem-by-email presenter into a RedeemByEmailInjectionTarget.
 */
package se.zendeno.postcards.redeemcode.email;

public interface RedeemByEmailInstructionsComponent {
  void inject(RedeemByEmailInjectionTarget target);
}
