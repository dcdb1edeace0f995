/*
 * Drives the MobilePay payment screen. On start it opens MobilePay once per order, and later it
 * finalizes the payment or shows an error through the view. The orderRequested flag is the
 * presenter's only state of its own. It survives recreation through a parcelable SavedState
 * registered with the state restoration helper, so a restored presenter does not open MobilePay a
 * second time. Finalizing subscribes to the model's chain and ties that subscription to the
 * presenter's detach.
 */
package se.zendeno.postcards.paymentflow.mobilepay.mvp;

import android.os.Parcel;
import android.os.Parcelable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;
import app.state.SavedStateHolder;
import app.state.StateRestorationKt;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.paymentflow.mobilepay.MobilePayFailureException;

public final class MobilePayPresenterImpl extends Presenter<MobilePayView, MobilePayModel> implements MobilePayPresenter {
    /**
     * True once openMobilePay has been called for this order; onStarted checks it so MobilePay is
     * not opened again on every restart.
     */
    private boolean orderRequested;

    public MobilePayPresenterImpl(MobilePayModel model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");

        // Registers save and restore blocks: the save block captures orderRequested, and the
        // restore block sets it back, treating a missing saved state as false.
        StateRestorationKt.stateRestoration$default(this, null, new Function1<SavedStateHolder<SavedState>, Unit>() {
            @Override
            public Unit invoke(SavedStateHolder<SavedState> holder) {
                Intrinsics.checkNotNullParameter(holder, "$receiver");
                holder.setSaveBlock(new Function0<SavedState>() {
                    @Override
                    public final SavedState invoke() {
                        return new SavedState(getOrderRequested(MobilePayPresenterImpl.this));
                    }
                });
                holder.setRestoreBlock(new Function1<SavedState, Unit>() {
                    @Override
                    public Unit invoke(SavedState savedState) {
                        setOrderRequested(MobilePayPresenterImpl.this, savedState != null && savedState.getOrderRequested());
                        return Unit.INSTANCE;
                    }
                });

                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    @Override
    public void finalizePayment() {
        // On success the view is told the payment is finalized; on failure, which the model's
        // chain has already reported, the error is shown along with the payment option name.
        Disposable disposable = model.finalizePayment().subscribe(new Action() {
            @Override
            public final void run() {
                getView().onPaymentFinalized();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                MobilePayView mobilePayView = getView();
                Intrinsics.checkNotNullExpressionValue(error, "e");
                mobilePayView.showError(error, model.getPaymentOptionName());
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "model.finalizePayment()…ptionName)\n            })");
        // Hands the subscription to the detach disposer so it is cancelled when the presenter
        // detaches instead of outliving it.
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onDetachDisposer(this));
    }

    @Override
    public void onMobilePayFailure(int errorCode) {
        // Wraps the error code in an exception so it is recorded with the error reporter and shown
        // through the same showError path as other failures.
        MobilePayFailureException exception = new MobilePayFailureException(errorCode);
        ErrorReporting.INSTANCE.recordException(exception);
        getView().showError(exception, model.getPaymentOptionName());
    }

    @Override
    protected void onStarted() {
        super.onStarted();

        // The flag is set only after openMobilePay is called, so a missing order id leaves it
        // false and the error is shown again on the next start.
        if (!orderRequested) {
            final String orderId = model.getOrderId();

            if (orderId != null) {
                getView().openMobilePay(orderId, model.getAmount());
                orderRequested = true;
            } else {
                getView().showError(new IllegalArgumentException("No mobilePayOrderId"), model.getPaymentOptionName());
            }
        }
    }

    /**
     * These static accessors let the anonymous save and restore blocks read and write the private
     * flag.
     */
    public static final boolean getOrderRequested(MobilePayPresenterImpl presenter) {
        return presenter.orderRequested;
    }

    public static final MobilePayModel getModel(MobilePayPresenterImpl presenter) {
        return presenter.model;
    }

    public static final void setOrderRequested(MobilePayPresenterImpl presenter, boolean orderRequested) {
        presenter.orderRequested = orderRequested;
    }

    public static final class SavedState implements Parcelable {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        private final boolean orderRequested;

        public SavedState(boolean orderRequested) {
            this.orderRequested = orderRequested;
        }

        public final boolean getOrderRequested() {
            return this.orderRequested;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The flag is stored as an int, 1 for true and 0 for false; createFromParcel reads any
            // nonzero value back as true.
            parcel.writeInt(this.orderRequested ? 1 : 0);
        }

        public static final class SavedStateCreator implements Parcelable.Creator<SavedState> {
            @Override
            public final SavedState createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "in");
                return new SavedState(in.readInt() != 0);
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        }
    }
}
