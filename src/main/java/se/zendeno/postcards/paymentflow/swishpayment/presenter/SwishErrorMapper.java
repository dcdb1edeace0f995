/*
 * RxJava error mapper that turns any finalization error into a failed Completable carrying a
 * SwishPaymentException.
 */
package se.zendeno.postcards.paymentflow.swishpayment.presenter;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import se.zendeno.postcards.paymentflow.swishpayment.SwishPaymentException;

final class SwishErrorMapper<T, R> implements Function<Throwable, CompletableSource> {
    public final static SwishErrorMapper instance = new SwishErrorMapper();

    SwishErrorMapper() {
    }

    @Override
    public final CompletableSource apply(Throwable e) {
        // Wrapping here is what lets the error display pick Swish texts through
        // SwishPaymentException.getPrimaryText.
        return Completable.error(new SwishPaymentException(e));
    }
}
