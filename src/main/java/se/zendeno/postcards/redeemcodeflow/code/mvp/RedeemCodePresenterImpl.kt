/*
 * Validates a promotion code, asks the model to redeem it, and turns the returned cart price into
 * a single view call. Every request ends in handlePriceResult, which maps the price's promotion
 * code status to a Callback result, an inline error or a login alert, and records the outcome in
 * analytics. After the fragment reports a login or account creation through setAccountCreated,
 * pendingAction holds it until the next onStarted. That call refetches the price to see whether
 * the code now applies, and handlePriceResult then clears pendingAction.
 */
package se.zendeno.postcards.redeemcodeflow.code.mvp

import kotlinx.coroutines.launch

import app.state.Presenter
import app.state.getStartedScope

import redeemcode.RedeemCodeModel
import redeemcode.RedeemCodePresenter
import redeemcode.RedeemCodeView

import result.Result

import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.data.CartPrice
import se.zendeno.postcards.network.postcardsapi.PromotionCodeStatus
import se.zendeno.postcards.redeemcodeflow.code.RedeemCodeFragment
import se.zendeno.postcards.util.AnalyticsTracker

class RedeemCodePresenterImpl(
    model: RedeemCodeModel,
    private val analytics: AnalyticsTracker
) : Presenter<RedeemCodeView, RedeemCodeModel>(
    model
), RedeemCodePresenter {

    /**
     * Set only by setAccountCreated and cleared after each handled result, so a later start
     * without a new login does not refetch.
     */
    private var pendingAction: Action? = null

    override fun onStarted() {
        super.onStarted()

        // pendingAction only ever holds LOGIN, ACCOUNT_CREATED or null, so this runs exactly when
        // a login result is waiting.
        if (pendingAction == Action.LOGIN || pendingAction == Action.ACCOUNT_CREATED) {
            // If user came from logging in or registering for an account,
            // we need to fetch a new price to check if promo code was applied to the user
            getStartedScope().launch {
                val priceResult = model.fetchPrice()
                if (priceResult is Result.Success) {
                    model.onPriceFetched()
                }
                // A failed fetch still goes to handlePriceResult, which reports it and shows
                // INVALID.
                handlePriceResult(priceResult, pendingAction!!)
            }
        }
    }

    override fun redeemCode(code: String) {
        // Rejects a code before any model call if it is empty, longer than 50 characters, or
        // contains anything outside word characters and the six extra listed characters; for
        // example "SUMMER-20" fails on the hyphen and shows INVALID.
        if (code.isEmpty() || !Regex("[\\d\\w\u00C5\u00C4\u00D6\u00E5\u00E4\u00F6]+").matches(code) || code.length > 50) {
            view.showPromotionError(PromotionCodeError.INVALID)
            return
        }

        getStartedScope().launch {
            val result = model.redeemCode(code)
            // A direct redeem always maps to SUCCESS when the code is accepted.
            handlePriceResult(result, Action.REDEEM)
        }
    }

    override fun setAccountCreated(isCreated: Boolean) {
        pendingAction = if (isCreated) Action.ACCOUNT_CREATED else Action.LOGIN
    }

    /**
     * The action only chooses which success result is reported; every rejected status is handled
     * the same way whatever the action.
     */
    private fun handlePriceResult(result: Result<Throwable, CartPrice.Price>, action: Action) {
        if (result is Result.Success) {
            val price = result.value
            when (price.promotionCodeStatus) {
                PromotionCodeStatus.OK -> {
                    val actionResult = when (action) {
                        Action.REDEEM -> RedeemCodeFragment.Callback.Result.SUCCESS
                        Action.LOGIN -> RedeemCodeFragment.Callback.Result.SUCCESS_LOGGED_IN
                        Action.ACCOUNT_CREATED -> RedeemCodeFragment.Callback.Result.SUCCESS_ACCOUNT_CREATED
                    }
                    view.finishWithResult(actionResult)
                }
                PromotionCodeStatus.OK_REMAINDER -> {
                    val actionResult = when (action) {
                        Action.REDEEM -> RedeemCodeFragment.Callback.Result.SUCCESS
                        Action.LOGIN -> RedeemCodeFragment.Callback.Result.SUCCESS_LOGGED_IN
                        Action.ACCOUNT_CREATED -> RedeemCodeFragment.Callback.Result.SUCCESS_ACCOUNT_CREATED
                    }
                    // Here the remaining amount travels as the callback's code: OK gives
                    // redeemedCode(SUCCESS, 0), while OK_REMAINDER after a login gives
                    // redeemedCode(SUCCESS_LOGGED_IN, remainingAmount).
                    view.finishWithResult(actionResult, price.remainingAmount)
                }
                // A missing status is treated like these rejected statuses, and all of them show
                // INVALID.
                null,
                PromotionCodeStatus.NOT_VALID,
                PromotionCodeStatus.VERIFICATION_FAILED,
                PromotionCodeStatus.EXPIRED,
                PromotionCodeStatus.WRONG_FORMAT,
                PromotionCodeStatus.NOT_WEB,
                PromotionCodeStatus.UNKNOWN,
                PromotionCodeStatus.EMPTY_CART,
                PromotionCodeStatus.NOT_FOUND -> {
                    view.showPromotionError(PromotionCodeError.INVALID)
                }
                // pendingAction is still cleared below; the alert's login result sets it again
                // through setAccountCreated.
                PromotionCodeStatus.REQUIRE_LOGIN -> view.showLoginNeededAlert()
                PromotionCodeStatus.ALREADY_CONSUMED -> {
                    view.showPromotionError(PromotionCodeError.ALREADY_USED)
                }
                PromotionCodeStatus.NOT_APPLICABLE_TO_A4 -> {
                    view.showPromotionError(PromotionCodeError.NOT_APPLICABLE_TO_A4)
                }
            }
            // Only OK and OK_REMAINDER count as successful, so REQUIRE_LOGIN is tracked as an
            // unsuccessful attempt.
            analytics.trackRedeemCode(false, price.promotionCodeStatus == PromotionCodeStatus.OK || price.promotionCodeStatus == PromotionCodeStatus.OK_REMAINDER, price.promotionCode ?: "")
            pendingAction = null
        }
        if (result is Result.Failure) {
            val error = result.error

            // Model failures are reported and shown to the user as an invalid code, with no
            // separate message.
            ErrorReporting.report(error)
            view.showPromotionError(PromotionCodeError.INVALID)
            pendingAction = null
        }
    }

    /**
     * REDEEM comes only from redeemCode; LOGIN and ACCOUNT_CREATED come only from
     * setAccountCreated.
     */
    private enum class Action {
        REDEEM, LOGIN, ACCOUNT_CREATED
    }
}
