/*
 * Redeem model contract: both suspend calls answer with a Result holding an error or the cart
 * price.
 */
package redeemcode

import app.state.PresenterModel
import result.Result
import se.zendeno.postcards.data.CartPrice

/**
 * Redeems a promotion code and fetches the cart price that shows its status.
 */
interface RedeemCodeModel : PresenterModel {
    suspend fun fetchPrice(): Result<Throwable, CartPrice.Price>

    fun onPriceFetched()

    suspend fun redeemCode(code: String): Result<Throwable, CartPrice.Price>
}
