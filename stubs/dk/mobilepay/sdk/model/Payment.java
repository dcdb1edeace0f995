/*
 * Stand-in for the MobilePay AppSwitch SDK (dk.mobilepay.sdk), not the project's code.
 *
 * The SDK is served by no registry here, and it is billing: this plain stand-in has only the
 * members the app calls (PostcardsApplication, paymentflow/mobilepay/MobilePayFragment,
 * cartflow/checkout/mvp/CheckoutPresenter) and never takes a payment (see MobilePay).
 */
package dk.mobilepay.sdk.model;

import java.math.BigDecimal;

public class Payment {
    private String orderId;
    private BigDecimal productPrice;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }
}
