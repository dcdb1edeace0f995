/*
 * Implements RecipientsModel by sending storage work to RecipientRepository and selection changes
 * to RecipientSelectionActions on the shared CreatePostcardFlowController. Every stream it returns
 * delivers on the main thread. The postcard id fixed at construction scopes the hasCard query.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowController;
import se.zendeno.postcards.createpostcardflow.RecipientSelectionActions;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.repositories.RecipientRepository;

public final class RecipientsModelImpl implements RecipientsModel {

    private final UUID postcardId;
    private final RecipientRepository recipientRepository;
    private final CreatePostcardFlowController stateHolder;

    public RecipientsModelImpl(UUID postcardId, RecipientRepository recipientsRepository, CreatePostcardFlowController stateHolder) {
        this.postcardId = postcardId;
        this.recipientRepository = recipientsRepository;
        this.stateHolder = stateHolder;
    }

    @Override
    public Single<Long> deleteRecipient(final long recipientId) {
        // The delete runs on the io scheduler, and the id is removed from the selection only once
        // the repository completes; the Completable then becomes a Single emitting the same id, so
        // deleting 42 emits 42. If the delete fails, the selection stays unchanged and the error
        // passes on.
        Single<Long> result = recipientRepository.deleteRecipient(recipientId)
            .doOnComplete(
                new Action() {
                    @Override
                    public final void run() {
                        RecipientSelectionActions.removeSelectedRecipient(stateHolder, recipientId);
                    }
                })
            .toSingleDefault(recipientId)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.INSTANCE);
        return result;
    }

    @Override
    public Observable<Set<Long>> selectedRecipientIds() {
        // Delivery is moved to the main thread so the presenter can update the view directly from
        // its callbacks.
        Observable<Set<Long>> ids = RecipientSelectionActions.selectedRecipientIds(stateHolder).observeOn(MainThreadScheduler.INSTANCE);
        return ids;
    }

    @Override
    public Single<Boolean> hasCard(long recipientId) {
        // Unlike deleteRecipient, no subscribeOn is applied here, so the query runs on whatever
        // thread the repository's Single uses or subscribes on.
        Single<Boolean> result = recipientRepository.hasCard(recipientId, postcardId).observeOn(MainThreadScheduler.INSTANCE);
        return result;
    }

    @Override
    public Observable<List<Recipient>> getRecipientsObservable() {

        Observable<List<Recipient>> recipients =
            recipientRepository.getRecipientsObservable()
                .observeOn(MainThreadScheduler.INSTANCE);
        return recipients;
    }

    @Override
    public void toggleRecipient(Recipient recipient) {
        // The selection lives in the shared flow controller, not in this model, so other users of
        // that controller see the change.
        RecipientSelectionActions.toggleRecipient(stateHolder, recipient);
    }

    @Override
    public void selectAddedRecipient(long addedRecipientId) {
        RecipientSelectionActions.selectAddedRecipient(stateHolder, addedRecipientId);
    }
}
