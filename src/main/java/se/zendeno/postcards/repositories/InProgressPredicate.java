/*
 * Kotlin one-argument predicate that is true only for the
 * PaymentsRepository$finalizePayment$InProgress marker; finalizePayment gives INSTANCE to its
 * inner retry call, paired with the constant two-second backoff.
 */
package se.zendeno.postcards.repositories;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InProgressPredicate extends Lambda<Boolean> implements Function1<Throwable, Boolean> {
    public static final InProgressPredicate INSTANCE = new InProgressPredicate();

    public final boolean isInProgress(Throwable it) {
        return it instanceof PaymentsRepository$finalizePayment$InProgress;
    }

    @Override
    public Boolean invoke(Throwable it) {
        return isInProgress(it);
    }

    InProgressPredicate() {
        super(1);
    }
}
