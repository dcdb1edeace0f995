/*
 * Per-item graph: the Builder takes the postcard's UUID before build, and attach injects the
 * details fragment.
 */
package se.zendeno.postcards.cartflow.cart.details;

import java.util.UUID;

/**
 * Graph for one cart item's details screen, keyed by the postcard's id.
 */
public interface CartRouter {
    void attach(CartDetailsFragment cartDetailsFragment);

    interface Builder {
        Builder setCartId(UUID uuid);

        CartRouter build();
    }
}
