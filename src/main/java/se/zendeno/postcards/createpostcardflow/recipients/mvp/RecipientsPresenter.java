/*
 * Presenter contract for the recipients step, driven by the fragment's confirm actions.
 */
package se.zendeno.postcards.createpostcardflow.recipients.mvp;

import app.state.MvpPresenter;

public interface RecipientsPresenter extends MvpPresenter<RecipientsView> {
    void confirmRecipients();
}
