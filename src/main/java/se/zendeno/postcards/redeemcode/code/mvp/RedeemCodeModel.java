package se.zendeno.postcards.redeemcode.code.mvp;

import io.reactivex.x;

import app.state.PresenterModel;

import se.zendeno.postcards.data.PromotionCode;

/**
 * Redeems a promotion code and yields the server's outcome once.
 */
public interface RedeemCodeModel extends PresenterModel {
  x<PromotionCode> redeemCode(String code);
}
