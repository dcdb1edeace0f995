/*
 * Static setters that assign a CartFragment's Picasso and presenter fields directly, with no null
 * checks and no ordering between them.
 */
package se.zendeno.postcards.cartflow.cart;

import com.squareup.picasso.Picasso;

import se.zendeno.postcards.cartflow.cart.checkout.CartPresenter2;

/**
 * Field injection for CartFragment: writes its Picasso and presenter properties.
 */
public final class CartPreviewMembersInjector {
    public static void injectPicasso(CartFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectPresenter(CartFragment instance, CartPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
