/*
 * View callbacks the presenter uses: one for a support-email resource id and one for an error
 * kind.
 */
package se.zendeno.postcards.redeemcodeflow.email.mvp;

import app.state.PresenterView;

public interface RedeemByEmailView extends PresenterView {

    void showSupportEmail(int emailRes);

    void showError(RedeemByEmailError error);
}
