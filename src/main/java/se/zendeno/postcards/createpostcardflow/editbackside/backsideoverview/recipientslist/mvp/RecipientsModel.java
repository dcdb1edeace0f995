/*
 * Operations the recipients presenter relies on: streams of recipients and selected ids, a delete
 * that emits the deleted id, a check for use on the card, and selection changes.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp;

import app.state.PresenterModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Set;

import se.zendeno.postcards.data.Recipient;

public interface RecipientsModel extends PresenterModel {

    Single<Long> deleteRecipient(long recipientId);
    Observable<Set<Long>> selectedRecipientIds();
    Single<Boolean> hasCard(long recipientId);

    Observable<List<Recipient>> getRecipientsObservable();
    void toggleRecipient(Recipient recipient);
    void selectAddedRecipient(long addedRecipientId);
}
