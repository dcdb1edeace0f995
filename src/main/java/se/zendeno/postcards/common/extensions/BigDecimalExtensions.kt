package se.zendeno.postcards.common.extensions

import java.math.BigDecimal

/** True when the two values are numerically equal, whatever their scale ("2" and "2.0"). */
infix fun BigDecimal.compareEquals(other: BigDecimal): Boolean = BigDecimalKt.compareEquals(this, other)

/** At most one decimal, trailing zeros dropped: 12.50 gives "12.5", 12.00 gives "12". */
fun BigDecimal.formatPrice(): String = BigDecimalKt.formatPrice(this)
