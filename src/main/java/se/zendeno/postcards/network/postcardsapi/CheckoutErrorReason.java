/*
 * Fixed set of three checkout failure reasons carried by CheckoutException.
 */
package se.zendeno.postcards.network.postcardsapi;

public enum CheckoutErrorReason {
    ERR_SWISH_NOT_SETUP,
    ERR_SWISH_BANK_ERROR,
    ERR_SWISH_PAYMENT_ONGOING
}
