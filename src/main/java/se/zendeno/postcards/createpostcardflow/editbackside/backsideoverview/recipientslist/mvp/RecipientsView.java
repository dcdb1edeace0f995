/*
 * Screen contract the presenter drives: the two recipient lists, the selected count, and a
 * confirmation prompt when a recipient used on the card is removed.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp;

import app.state.PresenterView;

import java.util.List;

import se.zendeno.postcards.data.Recipient;

public interface RecipientsView extends PresenterView {

    void showRecipients(List<Recipient> selected, List<Recipient> other);

    void updateRecipientCount(int numberSelected);

    void showRemoveConfirmation(long recipientId);
}
