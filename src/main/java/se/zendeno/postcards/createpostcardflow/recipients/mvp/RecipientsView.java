/*
 * View contract that the presenter calls when confirming with zero recipients.
 */
package se.zendeno.postcards.createpostcardflow.recipients.mvp;

import app.state.PresenterView;

public interface RecipientsView extends PresenterView {
    void showAddRecipientDialog();
}
