/*
 * Turns the flow state's selected recipient ids into a count stream, built once in the
 * constructor. Each emitted id set is mapped to its size, for example {4, 9} to 2, and delivered
 * on the main thread.
 */
package se.zendeno.postcards.createpostcardflow.recipients.mvp;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;

import se.zendeno.postcards.createpostcardflow.PostcardFlowStateSource;
import se.zendeno.postcards.createpostcardflow.RecipientSelectionActions;

public final class RecipientCountSourceImpl implements RecipientCountSource {
    private final Observable<Integer> recipientsCount;

    @Override
    public Observable<Integer> getRecipientsCount() {
        return this.recipientsCount;
    }

    public RecipientCountSourceImpl(PostcardFlowStateSource stateHolder) {
        // observeOn places delivery on the main thread, so presenter callbacks that touch the view
        // are made there.
        Observable counts = RecipientSelectionActions.selectedRecipientIds(stateHolder).map(RecipientCountMapper.instance).observeOn(MainThreadScheduler.INSTANCE);
        this.recipientsCount = counts;
    }
}
