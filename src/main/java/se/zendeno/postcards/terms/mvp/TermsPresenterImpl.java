/*
 * Runs the terms screen when it starts. It subscribes to the model's terms content, shows each
 * result on the view and sends errors to ErrorReporting. The subscription is handed to the
 * presenter's stop disposer, and the view is told whether edit mode is on.
 */
package se.zendeno.postcards.terms.mvp;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.PostcardInfoContent;

public final class TermsPresenterImpl extends Presenter<TermsView, TermsModel> implements TermsPresenter {
    public TermsPresenterImpl(TermsModel model) {
        super(model);
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        Single terms = model.getPostcardsTerms();
        Consumer consumer = new Consumer<PostcardInfoContent>() {
            @Override
            public final void accept(PostcardInfoContent content) {
                TermsView view = TermsPresenterImpl.this.getView();
                view.showTerms(content);
            }
        };

        final ErrorReporting err = ErrorReporting.INSTANCE;
        Function1<Throwable, ?> onError = new ErrorReportingFunction(err);

        // Errors pass through ErrorConsumer to ErrorReporting.onRxError; showTerms is not called
        // for a failed load.
        Disposable disposable = terms.subscribe(consumer, new ErrorConsumer(onError));

        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
        // Runs right after subscribing, so it may come before or after showTerms, depending on
        // when the Single emits.
        getView().setEditMode(model.isEditMode());
    }

}
