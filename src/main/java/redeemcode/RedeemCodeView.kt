/*
 * Calls the presenter makes on the dialog: show a code error, ask the user to log in, or close
 * with a Callback result.
 */
package redeemcode

import app.state.PresenterView
import se.zendeno.postcards.redeemcodeflow.code.RedeemCodeFragment
import se.zendeno.postcards.redeemcodeflow.code.mvp.PromotionCodeError

/**
 * The redeem-code dialog as its presenter drives it.
 */
interface RedeemCodeView : PresenterView {
    fun showPromotionError(promotionCodeError: PromotionCodeError)

    fun showLoginNeededAlert()

    /** code is the remaining amount for OK_REMAINDER, else 0. */
    fun finishWithResult(result: RedeemCodeFragment.Callback.Result, code: Int = 0)
}
