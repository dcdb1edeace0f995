/*
 * Actions the recipients screen sends to its presenter: a remove that may ask for confirmation
 * first, a delete without that check, and selection changes.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp;

import app.state.MvpPresenter;

import se.zendeno.postcards.data.Recipient;

public interface RecipientsPresenter extends MvpPresenter<RecipientsView> {
    void removeRecipient(long recipientId);
    void deleteRecipient(long recipientId);
    void toggleRecipient(Recipient recipient);
    void selectAddedRecipient(long recipientId);
}
