/*
 * Assigns the injected presenter straight into RecipientsFragment's public presenter field, which
 * onCreate then reads.
 */
package se.zendeno.postcards.createpostcardflow.recipients;

import se.zendeno.postcards.createpostcardflow.recipients.mvp.RecipientsPresenter;

public final class RecipientsPresenterInjector {

    public static void injectPresenter(RecipientsFragment target, RecipientsPresenter presenter) {
        target.presenter = presenter;
    }
}
