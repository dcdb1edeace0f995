/*
 * Converts a checkout response into a PaymentInformation. It carries over the terminal URL and
 * both order ids, converts the amount, and adds the receipt email and cart id that the caller
 * supplies.
 */
package se.zendeno.postcards.data;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.network.postcardsapi.CheckoutResponse;

public final class CheckoutMappingKt {
    // The response amount is in minor units and is converted to a decimal amount
    public static final PaymentInformation toPaymentInformation(CheckoutResponse $this$toPaymentInformation, String cartId, String email) {
        Intrinsics.checkNotNullParameter($this$toPaymentInformation, "$this$toPaymentInformation");
        Intrinsics.checkNotNullParameter(email, "email");
        String terminalUrl = $this$toPaymentInformation.getTerminalUrl();
        String orderId = $this$toPaymentInformation.getOrderId();
        // Dividing by 100 to scale 2 with half-even rounding turns 4995 into 49.95.
        BigDecimal amountToPay = new BigDecimal($this$toPaymentInformation.getAmount()).divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN);
        String mobilepayOrderId = $this$toPaymentInformation.getMobilepayOrderId();
        // Mask 64 sets skipToFinalize to false. cartId is passed through without a null check and
        // may be null.
        return new PaymentInformation(email, orderId, terminalUrl, amountToPay, cartId, mobilepayOrderId, false, 64, null);
    }
}
