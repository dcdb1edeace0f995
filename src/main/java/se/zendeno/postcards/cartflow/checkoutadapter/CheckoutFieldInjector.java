/*
 * Static setters that write a network environment, a Picasso instance and a checkout presenter
 * into a CheckoutFragment's fields, so the fragment's dependencies can be filled from outside once
 * the object already exists.
 */
package se.zendeno.postcards.cartflow.checkoutadapter;

import com.squareup.picasso.Picasso;

import se.zendeno.postcards.cartflow.checkout.mvp.CheckoutRouter;
import se.zendeno.postcards.network.ApiEnvironment;

public final class CheckoutFieldInjector {
  public static void setNetwork(CheckoutFragment instance, ApiEnvironment network) {
    instance.network = network;
  }

  public static void setPicasso(CheckoutFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void setCheckoutPresenter(CheckoutFragment instance,
      CheckoutRouter checkoutPresenter) {
    instance.presenter = checkoutPresenter;
  }
}
