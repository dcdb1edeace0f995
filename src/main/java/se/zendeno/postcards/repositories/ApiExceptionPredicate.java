/*
 * Kotlin one-argument predicate that tells whether a Throwable is an ApiException; finalizePayment
 * hands INSTANCE to its outer retry call, paired with the exponential backoff.
 */
package se.zendeno.postcards.repositories;

import com.melsanor.apputils.network.api.ApiException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ApiExceptionPredicate extends Lambda<Boolean> implements Function1<Throwable, Boolean> {
    public static final ApiExceptionPredicate INSTANCE = new ApiExceptionPredicate();

    public final boolean isApiException(Throwable it) {
        // A null argument yields false, as instanceof does.
        return it instanceof ApiException;
    }

    @Override
    public Boolean invoke(Throwable it) {
        return isApiException(it);
    }

    ApiExceptionPredicate() {
        super(1);
    }
}
