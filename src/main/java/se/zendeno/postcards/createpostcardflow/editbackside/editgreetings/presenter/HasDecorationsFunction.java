/*
 * RxJava mapping function that turns a UUID-keyed decorations map into true when it holds at least
 * one entry and false when empty. A stateless shared INSTANCE is exposed.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter;

import io.reactivex.functions.Function;

import java.util.Map;
import java.util.UUID;

import se.zendeno.postcards.data.Decoration;

final class HasDecorationsFunction<T, R> implements Function<Map<UUID, Decoration>, Boolean> {
    public static final HasDecorationsFunction INSTANCE = new HasDecorationsFunction();

    @Override
    public final Boolean apply(Map<UUID, Decoration> it) {
        return !it.isEmpty();
    }

    HasDecorationsFunction() {
    }

}
