/*
 * Presenter-side contract for the redeem-code screen, whose only action is submitting a code.
 */
package se.zendeno.postcards.redeemcode.code.mvp;

import app.state.MvpPresenter;

public interface RedeemCodeView extends MvpPresenter<RedeemCodeResultView> {
  void redeem(String code);
}
