/*
 * Reads and edits the set of selected recipient ids on the postcard back. selectedRecipientIds
 * maps each back-side state to its recipient set and drops repeats. Each of the three edit actions
 * passes a state transform to the flow state holder's updateState with ADD_STATE; each transform
 * builds a new flow state with a changed recipient set and leaves the rest of the back and of the
 * flow state as they were.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.Set;

import io.reactivex.Observable;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.Recipient;

public final class RecipientSelectionActions {
    public static final Observable<Set<Long>> selectedRecipientIds(PostcardFlowStateSource $this$selectedRecipientIds) {
        Intrinsics.checkNotNullParameter($this$selectedRecipientIds, "$this$selectedRecipientIds");
        Observable<Set<Long>> distinctUntilChanged = $this$selectedRecipientIds.getState().map(SelectedRecipientIdsMapper.INSTANCE).distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged, "state\n        .map { it.\u2026  .distinctUntilChanged()");
        return distinctUntilChanged;
    }

    public static final void removeSelectedRecipient(CreatePostcardFlowController $this$removeSelectedRecipient, final long recipientId) {
        Intrinsics.checkNotNullParameter($this$removeSelectedRecipient, "$this$removeSelectedRecipient");
        $this$removeSelectedRecipient.getFlowStateHolder().updateState(CreatePostcardFlowStateHolder.UndoStackAction.ADD_STATE, new Function1<CreatePostcardFlowState, CreatePostcardFlowState>() {
            @Override
            public final CreatePostcardFlowState invoke(CreatePostcardFlowState it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Removing an id that is not selected returns the same state object. Otherwise
                // PostcardBack mask 2 keeps the back's second value and swaps in the reduced set,
                // and flow-state mask 21 (binary 10101) keeps the first, third and fifth values,
                // replacing the back and setting the fourth to true.
                return it.getBack().getRecipients().contains(Long.valueOf(recipientId)) ? CreatePostcardFlowState.copy$default(it, null, PostcardBack.copy$default(it.getBack(), SetsKt.minus(it.getBack().getRecipients(), Long.valueOf(recipientId)), null, 2, null), null, true, null, 21, null) : it;
            }
        });
    }

    public static final void selectAddedRecipient(CreatePostcardFlowController $this$selectAddedRecipient, final long recipientId) {
        Intrinsics.checkNotNullParameter($this$selectAddedRecipient, "$this$selectAddedRecipient");
        $this$selectAddedRecipient.getFlowStateHolder().updateState(CreatePostcardFlowStateHolder.UndoStackAction.ADD_STATE, new Function1<CreatePostcardFlowState, CreatePostcardFlowState>() {
            @Override
            public final CreatePostcardFlowState invoke(CreatePostcardFlowState it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Mirror of removal: adding an id that is already selected returns the state
                // unchanged; otherwise the id is added using the same copy masks.
                return !it.getBack().getRecipients().contains(Long.valueOf(recipientId)) ? CreatePostcardFlowState.copy$default(it, null, PostcardBack.copy$default(it.getBack(), SetsKt.plus(it.getBack().getRecipients(), Long.valueOf(recipientId)), null, 2, null), null, true, null, 21, null) : it;
            }
        });
    }

    public static final void toggleRecipient(CreatePostcardFlowController $this$toggleRecipient, final Recipient recipient) {
        Intrinsics.checkNotNullParameter($this$toggleRecipient, "$this$toggleRecipient");
        Intrinsics.checkNotNullParameter(recipient, "recipient");
        $this$toggleRecipient.getFlowStateHolder().updateState(CreatePostcardFlowStateHolder.UndoStackAction.ADD_STATE, new Function1<CreatePostcardFlowState, CreatePostcardFlowState>() {
            @Override
            public final CreatePostcardFlowState invoke(CreatePostcardFlowState it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // A recipient without an id fails the not-null check with a NullPointerException
                // inside the transform.
                Long recipientId = recipient.getId();
                Intrinsics.checkNotNull(recipientId);
                long recipientId2 = recipientId.longValue();
                // Unlike the other two actions this always produces a new state. Example: with 3
                // and 7 selected, toggling 7 leaves only 3, and toggling 5 gives 3, 7 and 5.
                return CreatePostcardFlowState.copy$default(it, null, PostcardBack.copy$default(it.getBack(), it.getBack().getRecipients().contains(Long.valueOf(recipientId2)) ? SetsKt.minus(it.getBack().getRecipients(), Long.valueOf(recipientId2)) : SetsKt.plus(it.getBack().getRecipients(), Long.valueOf(recipientId2)), null, 2, null), null, true, null, 21, null);
            }
        });
    }
}
