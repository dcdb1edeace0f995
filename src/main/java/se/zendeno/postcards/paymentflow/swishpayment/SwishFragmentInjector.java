/*
 * Sets the presenter on a SwishFragment by writing its public field directly.
 */
package se.zendeno.postcards.paymentflow.swishpayment;

import se.zendeno.postcards.paymentflow.swishpayment.presenter.SwishPresenter;

public final class SwishFragmentInjector {

    public static void injectPresenter(SwishFragment fragment, SwishPresenter presenter) {
        fragment.presenter = presenter;
    }
}
