/*
 * Lets an injector assign a fragment's FinalizePaymentPresenter by setting its public presenter
 * field directly.
 */
package se.zendeno.postcards.paymentflow.cardpayment;

import se.zendeno.postcards.paymentflow.cardpayment.finalization.FinalizePaymentPresenter;

public final class PresenterInjector {

    public static void injectPresenter(CardPaymentFragment fragment, FinalizePaymentPresenter presenter) {
        fragment.presenter = presenter;
    }
}
