/*
 * Writes a presenter straight into MobilePayFragment's public presenter field, with no null check.
 */
package se.zendeno.postcards.paymentflow.mobilepay;

import se.zendeno.postcards.paymentflow.mobilepay.mvp.MobilePayPresenter;

public final class MobilePayPresenterInjector {

    public static void injectPresenter(MobilePayFragment target, MobilePayPresenter presenter) {
        target.presenter = presenter;
    }

}
