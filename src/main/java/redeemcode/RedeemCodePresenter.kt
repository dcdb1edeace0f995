/*
 * Presenter side of the redeem dialog, bound to a RedeemCodeView.
 */
package redeemcode

import app.state.MvpPresenter

/**
 * Redeems the code the user typed; told when the user has logged in or created an account.
 */
interface RedeemCodePresenter : MvpPresenter<RedeemCodeView> {
    fun redeemCode(code: String)

    fun setAccountCreated(isCreated: Boolean)
}
