/*
 * Kotlin one-argument function that turns a PostcardRecipientRelation into its recipient id.
 * PostcardMapper uses the shared INSTANCE to collect recipient ids from the cart rows of postcards
 * that are not SENT.
 */
package se.zendeno.postcards.persistence.entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Maps a cart item to its recipient id
final class CartItemIdSelector extends Lambda implements Function1 {
    public static final CartItemIdSelector INSTANCE = new CartItemIdSelector();

    public final long selectId(PostcardRecipientRelation postcardRecipientRelation) {
        return postcardRecipientRelation.getRecipientId();
    }

    CartItemIdSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        // Any argument that is not a PostcardRecipientRelation fails this cast with a
        // ClassCastException.
        return selectId((PostcardRecipientRelation) item);
    }
}
