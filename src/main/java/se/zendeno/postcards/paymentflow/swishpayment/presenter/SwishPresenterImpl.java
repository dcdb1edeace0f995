/*
 * Presenter for the Swish step, run as a two-phase state machine keyed on one flag. While the flag
 * is false, each start asks the view to open Swish; after the fragment reports the hand-off, the
 * next start finalizes the payment. The flag is saved and restored, so a recreated screen goes on
 * with finalization rather than opening Swish again. The finalization request is built once and
 * its result is cached, so a view that reattaches observes the same outcome without a new request.
 */
package se.zendeno.postcards.paymentflow.swishpayment.presenter;

import android.os.Parcel;
import android.os.Parcelable;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;
import app.state.SavedStateHolder;
import app.state.StateRestorationKt;

import se.zendeno.postcards.data.PaymentOptionName;

public final class SwishPresenterImpl extends Presenter<SwishView, SwishModel> implements SwishPresenter {

    /**
     * Cached finalization; null until the first start after returning from Swish.
     */
    private Completable finalization;
    /**
     * The one piece of state that is saved; it chooses the branch in onStarted.
     */
    private boolean returnedFromSwish;

    /**
     * The state block links the flag to the saved-state holder: save reads it at save time, and
     * restore writes it back.
     */
    public SwishPresenterImpl(SwishModel model) {
        super(model);
        final class StateBlock extends Lambda<Unit>
                implements Function1<SavedStateHolder<SavedState>, Unit> {
            StateBlock() {
                super(1);
            }

            @Override
            public final Unit invoke(SavedStateHolder<SavedState> receiver) {
                final class SaveBlock extends Lambda<SavedState>
                        implements Function0<SavedState> {
                    SaveBlock() {
                        super(0);
                    }

                    @Override
                    public final SavedState invoke() {
                        // Reads the field when state is saved, not when the block is created, so
                        // the current value is stored.
                        return new SavedState(returnedFromSwish);
                    }
                }
                receiver.setSaveBlock(new SaveBlock());
                final class RestoreBlock extends Lambda<Unit> implements Function1<SavedState, Unit> {
                    RestoreBlock() {
                        super(1);
                    }

                    @Override
                    public final Unit invoke(SavedState savedState) {
                        // No saved state means the flag is false, which leads back to opening
                        // Swish.
                        returnedFromSwish = savedState != null && savedState.getReturned();
                        return Unit.INSTANCE;
                    }
                }
                receiver.setRestoreBlock(new RestoreBlock());
                return Unit.INSTANCE;
            }
        }
        StateRestorationKt.stateRestoration$default(this, null, new StateBlock(), 1, null);
    }

    /**
     * Errors are shown against the model's payment option, not the fixed SWISH value used in
     * initFinalization.
     */
    @Override public void onError(Throwable error) {
        getView().showError(error, model.getPaymentOption());
    }

    @Override public void onReturnedFromSwish() {
        returnedFromSwish = true;
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        // Decides the phase: for example, a first start with the flag false opens Swish, and the
        // start after the user comes back from Swish, with the flag true, finalizes.
        if (returnedFromSwish) {
            initFinalization();
        } else {
            getView().openSwish(model.getCallbackUri());
        }
    }

    private void initFinalization() {
        // The request is built only once per presenter, so later starts and reattachments reuse
        // it.
        if (finalization == null) {
            Consumer<Throwable> showErrorConsumer = new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable t) {
                    SwishView view = getView();
                    view.showError(t, PaymentOptionName.SWISH);
                }
            };
            // The Unit element gives replay something to cache; replay(1) with autoConnect runs
            // finalizePayment on the first subscription and replays the outcome, error included,
            // to later subscribers, and ignoreElements turns it back into a Completable. In
            // RxJava, autoConnect does not cancel the upstream when subscribers dispose, so the
            // request keeps going while the view is detached.
            finalization = model.finalizePayment()
                    .andThen(Observable.just(Unit.INSTANCE))
                    .replay(1)
                    .autoConnect()
                    .doOnError(showErrorConsumer)
                    .ignoreElements();
        }

        // Runs on every start in this phase, including after a reattach, to subscribe the current
        // view.
        observeFinalization();
    }

    private void observeFinalization() {
        Completable finalizeCompletable = finalization;
        if (finalizeCompletable != null) {
            // Each subscription shows a new finalizing dialog, and it does so before any cached
            // result arrives.
            Disposable disposable = finalizeCompletable
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public final void accept(Disposable it) {
                            SwishView view = getView();
                            view.showWaitingFragment();
                        }
                    })
                    .subscribe(new Action() {
                        @Override
                        public final void run() {
                            SwishView view = getView();
                            view.onFlowFinished();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable e) {
                            SwishPresenterImpl.this.onError(e);
                        }
                    });
            // The subscription ends when the view detaches, so callbacks never reach a detached
            // view; the shared request still goes on.
            DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onDetachDisposer(this));
        }
    }

    /**
     * Parcelable snapshot of the returned-from-Swish flag.
     */
    public static final class SavedState implements Parcelable {
        private final boolean returned;
        public static final Parcelable.Creator<SavedState> CREATOR = new Creator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The boolean is stored as an int, 1 for true and 0 for false, and createFromParcel
            // reads any non-zero value as true.
            parcel.writeInt(this.returned ? 1 : 0);
        }

        public SavedState(boolean returned) {
            this.returned = returned;
        }

        public final boolean getReturned() {
            return this.returned;
        }

        public static final class Creator implements Parcelable.Creator<SavedState> {
            @Override
            public final SavedState createFromParcel(Parcel in) {
                return new SavedState(in.readInt() != 0);
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        }
    }
}
