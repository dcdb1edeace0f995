/*
 * Models whether payment options can be offered. Idle and Unavailable are shared singletons, and
 * Available carries a list of PaymentOption values. Available compares and hashes by that list, so
 * two Available instances with equal lists are equal and can stand in for each other when states
 * are compared.
 */
package se.zendeno.postcards.repositories;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.data.PaymentOption;

public abstract class PaymentOptionsState {

    public static final class Available extends PaymentOptionsState {
        private final List<PaymentOption> paymentOptions;

        /**
         * Passes mask 1, so the mask constructor below replaces the null with an empty list.
         * Available() therefore equals Available(emptyList()).
         */
        public Available() {
            this(null, 1, null);
        }

        /**
         * Stores the list as given. A null passed here is kept, and hashCode then returns 0 for
         * it.
         */
        public Available(List<PaymentOption> list) {
            super(null);
            this.paymentOptions = list;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof Available) && Intrinsics.areEqual(this.paymentOptions, ((Available) obj).paymentOptions);
            }
            return true;
        }

        public final List<PaymentOption> getPaymentOptions() {
            return this.paymentOptions;
        }

        @Override
        public int hashCode() {
            List<PaymentOption> list = this.paymentOptions;
            if (list != null) {
                return list.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "PaymentOptions(paymentOptions=" + this.paymentOptions + ")";
        }

        /**
         * Bit 1 of mask picks the default. For example, mask 1 gives 1 & 1 = 1, so the list
         * argument is ignored and an empty list is used; mask 0 keeps the given list, null
         * included.
         */
        public Available(List list, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? CollectionsKt.emptyList() : list);
        }
    }

    public static final class Idle extends PaymentOptionsState {
        public static final Idle instance = new Idle();

        private Idle() {
            super(null);
        }
    }

    public static final class Unavailable extends PaymentOptionsState {
        public static final Unavailable instance = new Unavailable();

        private Unavailable() {
            super(null);
        }
    }

    private PaymentOptionsState() {
    }

    public PaymentOptionsState(DefaultConstructorMarker marker) {
        this();
    }
}
