/*
 * Combiner that drops both inputs and returns Unit, so combineLatest in PaymentsRepository emits
 * only a trigger signal.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.BiFunction;
import kotlin.Unit;

public final class CombineFunction<T1, T2, R> implements BiFunction<T1, T2, R> {
    CombineFunction() {
    }

    @Override
    public final R apply(T1 t1, T2 t2) {
        return (R) Unit.INSTANCE;
    }
}
