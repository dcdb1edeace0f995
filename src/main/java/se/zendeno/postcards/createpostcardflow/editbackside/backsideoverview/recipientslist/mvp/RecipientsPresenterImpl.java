/*
 * Drives the recipients list. On start it combines the selected-id stream with the recipient
 * stream, splits the recipients into a name-sorted selected list and the rest, and pushes both
 * lists and the selected count to the view. removeRecipient checks card usage first and asks the
 * view for confirmation instead of deleting, while deleteRecipient deletes at once. The
 * subscriptions made in onStarted and removeRecipient are registered with onStopDisposer; the one
 * in deleteRecipient is not. Errors go to ErrorReporting through small function-reference classes
 * wrapped in ErrorConsumer.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.Recipient;

public final class RecipientsPresenterImpl extends Presenter<RecipientsView, RecipientsModel> implements RecipientsPresenter {

    public RecipientsPresenterImpl(RecipientsModel model) {
        super(model);
    }

    @Override
    public void removeRecipient(final long recipientId) {
        // Only deletes the recipient when it is not used on a card; otherwise the view asks for confirmation
        Single<Boolean> result = ((RecipientsModel) this.model).hasCard(
                recipientId).flatMap(new Function<Boolean, SingleSource<? extends Boolean>>() {
                @Override
                public final SingleSource<? extends Boolean> apply(Boolean isUsed) {
                    // Both branches must yield a Boolean, so the deleted id is mapped to true.
                    // doOnError reports a delete failure and still lets it reach the subscriber's
                    // error consumer.
                    return !isUsed.booleanValue() ? ((RecipientsModel) RecipientsPresenterImpl.this.model).deleteRecipient(recipientId).doOnError(new ErrorConsumer(new RecipientUsageErrorHandler(ErrorReporting.INSTANCE)))
                                .map(new Function<Long, Boolean>() {
                                    @Override
                                    public final Boolean apply(Long it) {
                                        return Boolean.TRUE;
                                    }
                                }) : Single.just(false);
                }
            }
        );
        Consumer<Boolean> onDeleted = new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean deleted) {
                // false comes only from the used-on-card branch, because failures take the error
                // path; true means the delete already happened, so nothing more is shown.
                if (!deleted) {
                    RecipientsPresenterImpl.this.getView().showRemoveConfirmation(recipientId);
                }
            }
        };
        RemoveRecipientErrorHandler errorHandler = new RemoveRecipientErrorHandler(ErrorReporting.INSTANCE);
        // Errors from the usage check or the delete end up in RemoveRecipientErrorHandler.
        Disposable disposable = result.subscribe(onDeleted, new ErrorConsumer(errorHandler));
        // The subscription is registered with the disposer from onStopDisposer instead of being
        // kept by the presenter.
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    @Override
    public void deleteRecipient(final long recipientId) {
        // No success handling is needed here because the model's delete itself removes the id from
        // the selection; this subscription is not registered with the stop disposer.
        Single<Long> result = ((RecipientsModel) this.model).deleteRecipient(recipientId);
        final ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        result.subscribe(NoOpCallbacks.INSTANCE, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                errorReporting.onRxError(error);
            }
        });
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        // Splits the recipients into the selected ones (sorted by name) and all others
        Observable results = Observable.combineLatest(((RecipientsModel) this.model).selectedRecipientIds(), ((RecipientsModel) this.model).getRecipientsObservable(),
            new BiFunction<Set<Long>, List<Recipient>, RecipientResult>() {
                @Override
                public final RecipientResult apply(Set<Long> selectedIds, List<Recipient> recipients) {
                    // combineLatest calls this once both streams have emitted, then again on each
                    // new emission from either. Example: selected ids {3, 7, 9} and recipients [5
                    // "Cy", 7 "Bo", 3 "Al"]: the filter drops 9, the finder maps 3 and 7 to their
                    // recipients, and sorting by name gives [Al, Bo]. compareValues puts a null
                    // name before any non-null name.
                    List<Recipient> selectedRecipients = SequencesKt.toList(SequencesKt.sortedWith(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(selectedIds), new RecipientFilterPredicate(recipients)), new RecipientFinder(recipients)), new Comparator<Recipient>() {
                        @Override
                        public final int compare(Recipient first, Recipient second) {
                            return ComparisonsKt.compareValues(first.getName(), second.getName());
                        }
                    }));
                    // minus removes every recipient equal to a selected one and keeps the rest in
                    // repository order, so the example's other list is [Cy].
                    return new RecipientResult(selectedRecipients, CollectionsKt.minus(recipients, selectedRecipients));
                }
            });
        Consumer<RecipientResult> onResult = new Consumer<RecipientResult>() {
            @Override
            public final void accept(RecipientResult result) {
                List<Recipient> selected = result.selected();
                List<Recipient> other = result.other();
                ((RecipientsView) RecipientsPresenterImpl.this.getView()).showRecipients(selected, other);
                // The count is the size of the filtered list, so selected ids with no matching
                // recipient are not counted (2 in the example, not 3).
                RecipientsPresenterImpl.this.getView().updateRecipientCount(selected.size());
            }
        };
        ShowRecipientsErrorHandler errorHandler = new ShowRecipientsErrorHandler(ErrorReporting.INSTANCE);
        // An error ends this subscription, so the lists stop updating until onStarted subscribes
        // again.
        Disposable disposable = results.subscribe(onResult, new ErrorConsumer(errorHandler));
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    @Override
    public void toggleRecipient(Recipient recipient) {
        // The presenter keeps no selection of its own; toggling is handed entirely to the model.
        model.toggleRecipient(recipient);
    }

    @Override
    public void selectAddedRecipient(long recipientId) {
        model.selectAddedRecipient(recipientId);
    }

    /**
     * Pair of lists produced by each combine step, with value equality over both lists.
     */
    static final class RecipientResult {
        private final List<Recipient> selected;
        private final List<Recipient> other;

        public RecipientResult(List<Recipient> selected, List<Recipient> other) {
            this.selected = selected;
            this.other = other;
        }

        public final List<Recipient> selected() {
            return this.selected;
        }

        public final List<Recipient> other() {
            return this.other;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RecipientResult) {
                    RecipientResult result = (RecipientResult) obj;
                    // Intrinsics.areEqual compares null-safely, so two results with null lists in
                    // the same places are equal.
                    if (Intrinsics.areEqual(this.selected, result.selected) && Intrinsics.areEqual(this.other, result.other)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            List<Recipient> list = this.selected;
            // The hash is 31 times the selected list's hash plus the other list's hash, with null
            // counted as 0; hashes 2 and 5 give 67.
            int hash = (list != null ? list.hashCode() : 0) * 31;
            list = this.other;
            return hash + (list != null ? list.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "RecipientResult(selected=" + this.selected + ", other=" + this.other + ")";
        }
    }
}
