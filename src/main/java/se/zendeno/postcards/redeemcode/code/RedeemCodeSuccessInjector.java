/*
 * Sets the target's presenter field directly, typed as the RedeemCodeView interface rather than
 * the concrete presenter.
 */
package se.zendeno.postcards.redeemcode.code;

import se.zendeno.postcards.redeemcode.code.mvp.RedeemCodeView;

public final class RedeemCodeSuccessInjector {
  public static void injectPresenter(RedeemCodeSuccessInjectionTarget target, RedeemCodeView presenter) {
    target.presenter = presenter;
  }
}
