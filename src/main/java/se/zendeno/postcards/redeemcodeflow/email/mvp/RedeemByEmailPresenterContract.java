/*
 * Presenter contract whose single action submits an email for redeeming.
 */
package se.zendeno.postcards.redeemcodeflow.email.mvp;

import app.state.MvpPresenter;

public interface RedeemByEmailPresenterContract extends MvpPresenter<RedeemByEmailView> {

    void submitEmail(String email);
}
