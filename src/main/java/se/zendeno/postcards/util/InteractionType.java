/*
 * Kinds of user interaction, each with the string used as its parameter value.
 */
package se.zendeno.postcards.util;

public enum InteractionType {
    SWIPE("swipe"),
    PRODUCT_DETAILS("product_details");

    private final String paramValue;

    InteractionType(String paramValue) {
        this.paramValue = paramValue;
    }

    public final String getParamValue() {
        return paramValue;
    }
}
