/*
 * Sets the target's presenter field directly, typed as the RedeemByEmailPresenterContract
 * interface.
 */
package se.zendeno.postcards.redeemcode.email;

import se.zendeno.postcards.redeemcodeflow.email.mvp.RedeemByEmailPresenterContract;

public final class RedeemByEmailInjector {
  public static void injectPresenter(RedeemByEmailInjectionTarget target, RedeemByEmailPresenterContract presenter) {
    target.presenter = presenter;
  }
}
