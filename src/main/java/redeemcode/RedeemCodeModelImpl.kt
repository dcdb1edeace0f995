/*
 * Both public suspend calls end in cartPrice, which waits for the first non-loading value of the
 * price stream. A Price is copied with the stored status and code. EmptyState becomes a zero price
 * with EMPTY_CART. Any other state is a Failure. Every exception, including a stream that ends
 * first, becomes a Failure.
 */
package redeemcode

import java.math.BigDecimal
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import result.Result
import se.zendeno.postcards.data.CartPrice
import se.zendeno.postcards.network.postcardsapi.PromotionCodeStatus
import se.zendeno.postcards.repositories.CartPriceRepository
import se.zendeno.postcards.repositories.UserInformationRepository

/**
 * Redeems the code through the user's account (consumePromotionCode, as the older redeem screen does) and answers
 * with the cart's current price carrying the code's status: OK when consumed, NOT_VALID when not, EMPTY_CART without
 * a cart. fetchPrice answers with the status of the last code redeemed here.
 */
class RedeemCodeModelImpl(
    private val userInformationRepository: UserInformationRepository,
    private val cartPriceRepository: CartPriceRepository
) : RedeemCodeModel {

    /**
     * Both start null, so fetchPrice before any redeem puts a null status and code into the price.
     */
    private var lastStatus: PromotionCodeStatus? = null
    private var lastCode: String? = null

    override suspend fun fetchPrice(): Result<Throwable, CartPrice.Price> = try {
        cartPrice()
    } catch (e: Exception) {
        Result.Failure(e)
    }

    override fun onPriceFetched() = cartPriceRepository.refreshPrices()

    override suspend fun redeemCode(code: String): Result<Throwable, CartPrice.Price> = try {
        val consumed = userInformationRepository.consumePromotionCode(code).await().isConsumed
        // Only the consumed flag is read, so a rejected code still reaches cartPrice and succeeds
        // with NOT_VALID. A thrown error skips these assignments and keeps the previous status and
        // code.
        lastStatus = if (consumed) PromotionCodeStatus.OK else PromotionCodeStatus.NOT_VALID
        lastCode = code
        cartPrice()
    } catch (e: Exception) {
        Result.Failure(e)
    }

    // The first cart price past loading.
    private suspend fun cartPrice(): Result<Throwable, CartPrice.Price> =
        when (val price = cartPriceRepository.cartPrice.filter { it !is CartPrice.LoadingState }.awaitFirst()) {
            is CartPrice.Price -> Result.Success(
                CartPrice.Price(price.totalAmount, price.cardPrices, price.discounts, lastStatus, lastCode, 0)
            )
            is CartPrice.EmptyState -> Result.Success(
                CartPrice.Price(BigDecimal.ZERO, emptyList(), emptyList(), PromotionCodeStatus.EMPTY_CART, lastCode, 0)
            )
            else -> Result.Failure(IllegalStateException("No cart price: $price"))
        }
}
