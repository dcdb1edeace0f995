/*
 * Places from which a discount view can be opened, each carrying the string sent as its parameter
 * value.
 */
package se.zendeno.postcards.util;

public enum DiscountViewSource {
    LANDING_PAGE("landing"),
    CART("cart");

    private final String paramValue;

    DiscountViewSource(String paramValue) {
        this.paramValue = paramValue;
    }

    public final String getParamValue() {
        return paramValue;
    }
}
