package se.zendeno.postcards.common.extensions

import java.math.BigDecimal

/** At most one decimal, trailing zeros dropped (see [BigDecimalKt.formatPrice]). */
fun formatPrice(price: BigDecimal): String = BigDecimalKt.formatPrice(price)
