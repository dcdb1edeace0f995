/*
 * Three states of the checkout step: loading, failed or done.
 */
package se.zendeno.postcards.cartflow.checkout.mvp;

public enum CheckoutStatus {
  LOADING,
  ERROR,
  DONE
}
