/*
 * Static setters that assign a CartDetailsFragment's presenter and Picasso fields directly, with
 * no null checks and no ordering between them.
 */
package se.zendeno.postcards.cartflow.cart.details;

import com.squareup.picasso.Picasso;

import se.zendeno.postcards.cartflow.cart.details2.CartPresenter;

/**
 * Field injection for CartDetailsFragment: writes its presenter and Picasso properties.
 */
public final class CartFragmentInjector {
    public static void injectPresenter(CartDetailsFragment instance, CartPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPicasso(CartDetailsFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
