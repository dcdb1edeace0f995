/*
 * Turns a premade card into its image URL wrapped in an Optional, matching the Optional that the
 * rendered-front branch of AddToCartFlow produces.
 */
package se.zendeno.postcards.cartflow.cart.details2

import app.support.Optional
import app.support.common.util.optional.toOptional
import io.reactivex.functions.Function
import se.zendeno.postcards.data.CardCategory

internal object PremadeImageMapper : Function<CardCategory.PremadeCardCategory.PremadeCard, Optional<String>> {
    override fun apply(it: CardCategory.PremadeCardCategory.PremadeCard): Optional<String> {
        return it.imageUrl.toOptional()
    }
}
