/*
 * Model contract: redeeming a code string yields a Single that emits the resulting PromotionCode.
 */
package se.zendeno.postcards.redeemcode.code.mvp;

import io.reactivex.Single;

import app.state.PresenterModel;

import se.zendeno.postcards.data.PromotionCode;

public interface RedeemCodeModel extends PresenterModel {
  Single<PromotionCode> redeemCode(String code);
}
