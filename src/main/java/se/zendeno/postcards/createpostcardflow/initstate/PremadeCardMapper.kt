/*
 * Wraps each premade card in Optional.Present, so a looked-up card and the Optional.Empty used
 * when there is no id share one stream type.
 */
package se.zendeno.postcards.createpostcardflow.initstate

import app.support.Optional
import io.reactivex.functions.Function
import se.zendeno.postcards.data.CardCategory

object PremadeCardMapper : Function<CardCategory.PremadeCardCategory.PremadeCard, Optional<CardCategory.PremadeCardCategory.PremadeCard>> {
    override fun apply(it: CardCategory.PremadeCardCategory.PremadeCard): Optional<CardCategory.PremadeCardCategory.PremadeCard> {
        return Optional.Present(it)
    }
}
