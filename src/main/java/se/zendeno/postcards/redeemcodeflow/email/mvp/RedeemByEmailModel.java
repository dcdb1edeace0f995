/*
 * Model contract for redeeming by email: a one-shot redeem result and a stream of support-email
 * resource ids.
 */
package se.zendeno.postcards.redeemcodeflow.email.mvp;

import app.state.PresenterModel;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface RedeemByEmailModel extends PresenterModel {

    Single<Boolean> redeemByEmail(String email);

    Observable<Integer> getSupportEmailRes();
}
