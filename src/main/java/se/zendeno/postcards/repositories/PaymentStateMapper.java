/*
 * Turns a verified payment status into the outcome finalizePayment waits on: a finished status
 * succeeds, a pending one becomes a marker error and a declined one becomes a
 * PaymentDeclinedException.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;

import se.zendeno.postcards.network.postcardsapi.PaymentDeclineReason;
import se.zendeno.postcards.network.postcardsapi.PaymentDeclinedException;
import se.zendeno.postcards.network.postcardsapi.PaymentStatus;

final class PaymentStateMapper<T, R> implements Function<PaymentStatus, SingleSource<? extends Object>> {
    public static final PaymentStateMapper INSTANCE = new PaymentStateMapper<>();

    PaymentStateMapper() {
    }

    @Override
    public final SingleSource<? extends Object> apply(PaymentStatus it) {
        switch (it.getState()) {
            // PAID and CANCELLED both succeed with the status itself, so finalizePayment completes
            // normally for a cancelled payment too.
            case PAID:
            case CANCELLED:
                {
                    Single just = Single.just(it);
                    return just;
                }
            case REGISTERED:
                {
                    // REGISTERED becomes the InProgress marker, which InProgressPredicate matches
                    // in finalizePayment's inner retry.
                    Single error = Single.error(new PaymentsRepository$finalizePayment$InProgress());
                    return error;
                }
            case DECLINED:
                {
                    PaymentDeclineReason reason = it.getDeclineReason();
                    // A missing decline reason falls back to PAYMENTS_DECLINED_DEFAULT so the
                    // exception always carries a reason.
                    if (reason == null) {
                        reason = PaymentDeclineReason.PAYMENTS_DECLINED_DEFAULT;
                    }
                    PaymentDeclineReason declineReason = reason;

                    {
                        Single error = Single.error(new PaymentDeclinedException(declineReason, null, 2, null));
                        return error;
                    }
                }
            default:
                // Any other state throws directly from apply instead of returning an error Single;
                // flatMap then delivers it as a stream error.
                throw new NoWhenBranchMatchedException();
        }
    }
}
