/*
 * Runs the model's finalization and forwards the outcome to the view. Completion calls
 * onPaymentFinalized, and an error calls showError together with the model's payment option.
 * onStarted shows the payment reference when the model has one.
 */
package se.zendeno.postcards.paymentflow.cardpayment.finalization;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

public final class FinalizePaymentPresenterImpl extends Presenter<FinalizePaymentView, PaymentFinalizationModel>
        implements FinalizePaymentPresenter {

    public FinalizePaymentPresenterImpl(PaymentFinalizationModel model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }

    /**
     * Static accessor for the model field, used by the anonymous error consumer below.
     */
    public static final PaymentFinalizationModel getModel(FinalizePaymentPresenterImpl presenter) {
        return presenter.model;
    }

    @Override
    public void finalizePayment() {
        Disposable disposable = model.finalizePayment()
                .subscribe(
                        new Action() {
                            @Override
                            public final void run() {
                                getView().onPaymentFinalized();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable e1) {
                                FinalizePaymentView view = getView();
                                Intrinsics.checkNotNullExpressionValue(e1, "error");
                                view.showError(e1, FinalizePaymentPresenterImpl.getModel(FinalizePaymentPresenterImpl.this).getPaymentOption());
                            }
                        }
                );
        Intrinsics.checkNotNullExpressionValue(disposable, "model.finalizePayment()\n…ptionName)\n            })");
        // The subscription is not kept in a field; it is handed to the presenter's detach disposer
        // instead.
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onDetachDisposer(this));
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        String paymentReference = model.getPaymentReference();
        // getPaymentReference returns the terminal URL as it is, which can be null, and then the
        // view is simply not told anything.
        if (paymentReference != null) {
            getView().showPaymentReference(paymentReference);
        }
    }

}
