/*
 * Connects the sent-cards model to its view. On start, it subscribes to the model's stream, turns
 * each list of sent postcards into PostcardListViewData items and hands them to the view. Deletion
 * requests go straight to the model. Completion is ignored, and errors from deletion or the stream
 * go to ErrorReporting.onRxError.
 */
package se.zendeno.postcards.profile.sentcardslist.mvp;

import com.melsanor.apputils.rxjava.util.RxActions;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.SentPostcard;
import se.zendeno.postcards.postcardlist.PostcardListViewData;

/**
 * Implementation of [SentCardsPresenter]
 */
public final class SentCardsPresenterImpl extends Presenter<SentCardsView, SentCardsModel> implements SentCardsPresenter {
    @Override
    public void deleteSelectedPostcards(List<UUID> selectedItems) {
        Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
        // The concat chain runs only once it is subscribed below. Nothing is returned to the
        // caller, so the caller cannot tell when the deletions finish.
        final Completable compositeDisposable = ((SentCardsModel) this.model).deletePostcards(selectedItems);
        final ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        // Failures are reported, not rethrown. Because concat stops at the first error, postcards
        // later in the list stay undeleted.
        compositeDisposable.subscribe(RxActions.emptyAction(), new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                errorReporting.onRxError(it);
            }
        });
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        Disposable compositeDisposable =
                ((SentCardsModel) this.model).observeSentPostcards().subscribe(
                        new Consumer<List<SentPostcard>>() {
                            @Override
                            public final void accept(List<SentPostcard> it) {
                                SentCardsView sentCardsView = getView();
                                Intrinsics.checkNotNullExpressionValue(it, "sentCards");
                                ArrayList<PostcardListViewData> viewData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
                                for (SentPostcard card : it) {
                                    // Each card becomes one view item carrying its UUID, premade
                                    // card id, format, thumbnail URL, send date, recipient count
                                    // and bleed percentage, in the model's list order.
                                    viewData.add(new PostcardListViewData(card.getUuid(), card.getPremadeCardId(), card.getFormat(), card.getThumbnailUrl(), null, card.getDateSent(), card.getNumberOfRecipients(), card.getBleedPercentage(), 16, null));
                                }
                                sentCardsView.showSentCards(viewData);
                            }
                        }, new FunctionConsumer(new OnRxErrorReference(ErrorReporting.INSTANCE)));
        Intrinsics.checkNotNullExpressionValue(compositeDisposable, "model.sentPostcards\n    …rrorReporting::onRxError)");
        // Each onStarted call opens a new subscription, and this line hands it to the disposer
        // that onStopDisposer returns for this presenter.
        DisposableExtensionsKt.disposeWith(compositeDisposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    public SentCardsPresenterImpl(SentCardsModel model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }

    /**
     * Bound function reference to ErrorReporting's onRxError.
     */
    private static final class OnRxErrorReference extends FunctionReferenceImpl implements Function1 {
        OnRxErrorReference(ErrorReporting reporting) {
            // Passes an arity of 1, the ErrorReporting receiver, its class, and onRxError's name
            // and JVM signature.
            super(1, reporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
        }

        public final void reportError(Throwable p1) {
            Intrinsics.checkNotNullParameter(p1, "p1");
            ((ErrorReporting) receiver).onRxError(p1);
        }

        @Override
        public Object invoke(Object p1) {
            // The argument is cast to Throwable, so any other type throws ClassCastException.
            // Returning Unit keeps FunctionConsumer's null check from failing.
            reportError((Throwable) p1);
            return Unit.INSTANCE;
        }
    }
}
