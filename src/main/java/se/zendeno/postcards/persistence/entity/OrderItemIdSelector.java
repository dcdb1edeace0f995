/*
 * Kotlin one-argument function that maps a PersistedRecipient to its id. PostcardMapper uses the
 * shared INSTANCE to collect recipient ids from the order rows of sent postcards.
 */
package se.zendeno.postcards.persistence.entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Maps an order item to its recipient id
final class OrderItemIdSelector extends Lambda implements Function1 {
    public static final OrderItemIdSelector INSTANCE = new OrderItemIdSelector();

    public final long selectId(PersistedRecipient persistedRecipient) {
        Long id = persistedRecipient.getId();
        // A recipient without an id throws a NullPointerException here instead of yielding a
        // value. Otherwise the Long is unboxed to the long result.
        Intrinsics.checkNotNull(id);
        return id;
    }

    OrderItemIdSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        return selectId((PersistedRecipient) item);
    }
}
