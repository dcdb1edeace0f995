/*
 * Decides whether the recipients step may finish. confirmRecipients takes one count from the
 * model's stream and either tells the flow presenter onDone or asks the view to show the
 * add-recipient dialog. Errors are routed to ErrorReporting through RecipientsErrorHandler wrapped
 * in ErrorConsumer. The subscription is tied to the presenter's onStop disposer.
 */
package se.zendeno.postcards.createpostcardflow.recipients.mvp;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;
import app.state.DisposableExtensionsKt;
import app.state.Presenter;

public final class RecipientsPresenterImpl extends Presenter<RecipientsView, RecipientCountSource> implements RecipientsPresenter {
    private final CreatePostcardFlowPresenterContract flowPresenter;

    @Override
    public void confirmRecipients() {
        // firstOrError makes a Single of the first emitted count; if the stream completes without
        // emitting, the Single fails with NoSuchElementException and takes the error path.
        Single countSingle = this.model.getRecipientsCount().firstOrError();
        // Continues the flow when recipients are selected, otherwise asks the user to add one
        Consumer onCount = new Consumer<Integer>() {
            @Override
            public final void accept(Integer it) {
                // Tracing it: 2 selected recipients give a count of 2 and the flow advances, while
                // none gives 0 and the dialog appears; a null count also advances.
                if (it == null || it != 0) {
                    flowPresenter.onDone();
                } else {
                    RecipientsPresenterImpl.this.getView().showAddRecipientDialog();
                }
            }
        };
        Function1 onError = new RecipientsErrorHandler(ErrorReporting.INSTANCE);
        Disposable subscription = countSingle.subscribe(onCount, new ErrorConsumer(onError));
        // Registers the subscription with the presenter's onStop disposer, so its disposal follows
        // that disposer.
        DisposableExtensionsKt.disposeWith(subscription, DisposableExtensionsKt.onStopDisposer(this));
    }

    public RecipientsPresenterImpl(RecipientCountSource model, CreatePostcardFlowPresenterContract flowPresenter) {
        // The base Presenter keeps the model, which confirmRecipients reads as this.model.
        super(model);
        this.flowPresenter = flowPresenter;
    }
}
