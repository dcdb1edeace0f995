package se.zendeno.postcards.common.extensions;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public final class BigDecimalKt {
    /**
     * {@link BigDecimal#equals} heeds the scale of the compared values. For instance
     * "2".equals("2.0") is false
     *
     * @param other BigDecimal
     * @return true if the two BigDecimals have numerically equal values
     */
    public static final boolean compareEquals(BigDecimal $this$compareEquals, BigDecimal other) {
        return $this$compareEquals.compareTo(other) == 0;
    }

    /**
     * Shows at most one decimal, and trailing zeros are dropped; 12.50 prints as 12.5, and 12.00
     * as 12.
     */
    public static final String formatPrice(BigDecimal $this$formatPrice) {
        String format = new DecimalFormat("#.#").format($this$formatPrice);
        return format;
    }
}
