/*
 * Creates a new details presenter on every get, fetching a model from the provider at that moment.
 * The wildcard accepts a provider of any CartModel subtype.
 */
package se.zendeno.postcards.cartflow.cart.details2;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.cartflow.cart.details.mvp.CartPresenterImpl;

/**
 * Builds the details presenter around the item's model, resolving the provider on every get().
 */
public final class CartPresenterImplFactory implements Factory<CartPresenterImpl> {
    private final Provider<? extends CartModel> modelProvider;

    public CartPresenterImplFactory(Provider<? extends CartModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static CartPresenterImplFactory create(Provider<? extends CartModel> modelProvider) {
        return new CartPresenterImplFactory(modelProvider);
    }

    @Override
    public CartPresenterImpl get() {
        // No caching: two calls give two presenters, each with whatever model the provider returns
        // then.
        return new CartPresenterImpl(modelProvider.get());
    }
}
