/*
 * Drives a payment through steps held in a BehaviorSubject, where each Step carries a notifier
 * that acts on the view or the presenter. onStarted picks the current step from the restored
 * success flag, the skip-to-finalize flag or the payment option. It then subscribes on the main
 * thread, so the latest step is replayed to the view, and the subscription is disposed on stop. A
 * successful payment moves to MARKING_AS_SENT, whose notifier starts the model's mark-as-sent work
 * once and then pushes SUCCESS. The step and both flags are saved and restored through a
 * Parcelable state.
 */
package se.zendeno.postcards.paymentflow.mvp;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;
import com.melsanor.apputils.rxjava.util.RxActions;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;
import app.state.SavedStateHolder;
import app.state.StateRestorationKt;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;

public final class PaymentFlowPresenterImpl extends Presenter<PaymentFlowView, PaymentFlowModel> implements PaymentFlowPresenter {

    /**
     * Read in onStarted for the skip-to-finalize flag.
     */
    private final PaymentInformation paymentInformation;
    /**
     * Current step; it starts at INIT and keeps only the latest value, which a new subscriber
     * receives at once.
     */
    private BehaviorSubject<Step> stepSubject;
    /**
     * Set when payment is confirmed; it is saved with the state so a restart goes straight to
     * marking as sent.
     */
    private boolean paymentSuccessful;
    /**
     * Guards markPostcardsAsSent so the mark-as-sent work is started at most once, including after
     * state is restored.
     */
    private boolean markedAsSent;

    /**
     * Snapshot of the step and both flags, written to and read from a Parcel for state
     * restoration.
     */
    public static final class PaymentFlowState implements Parcelable {

        public static final Parcelable.Creator<PaymentFlowState> CREATOR = new PaymentFlowPresenterImpl.PaymentFlowState.PaymentFlowStateCreator();

        private final Step step;
        private final boolean paymentSuccessful;
        private final boolean markedAsSent;

        public PaymentFlowState(Step step, boolean paymentSuccessful, boolean markedAsSent) {
            this.step = step;
            this.paymentSuccessful = paymentSuccessful;
            this.markedAsSent = markedAsSent;
        }

        public final Step getStep() {
            return this.step;
        }

        public final boolean isPaymentSuccessful() {
            return this.paymentSuccessful;
        }

        public final boolean isMarkedAsSent() {
            return this.markedAsSent;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "State(step=" + this.step + ", paymentSuccessful=" + this.paymentSuccessful + ", markedAsSent=" + this.markedAsSent + ")";
        }

        @Override
        public int hashCode() {
            Step step = this.step;
            // Combines as (stepHash * 31 + successful) * 31 + sent, with each flag counting 1 or
            // 0; a step hash of 5 with only paymentSuccessful true gives (155 + 1) * 31 = 4836.
            int result = (step != null ? step.hashCode() : 0) * 31;
            int successful = this.paymentSuccessful ? 1 : 0;
            result = (result + (successful != 0 ? 1 : successful)) * 31;
            int sent = this.markedAsSent ? 1 : 0;
            return result + (sent == 0 ? sent : 1);
        }

        @Override
        public boolean equals(Object other) {
            boolean equal;
            if (this != other) {
                if (other instanceof PaymentFlowPresenterImpl.PaymentFlowState) {
                    PaymentFlowPresenterImpl.PaymentFlowState state = (PaymentFlowPresenterImpl.PaymentFlowState)other;
                    // Equal only when step, paymentSuccessful and markedAsSent all match.
                    if (Intrinsics.areEqual(this.step, state.step) && this.paymentSuccessful == state.paymentSuccessful && this.markedAsSent == state.markedAsSent) {
                        equal = true;
                        return equal;
                    }
                }

                equal = false;
            } else {
                equal = true;
            }

            return equal;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flag) {
            // Step is written by name, so it must be non-null here.
            parcel.writeString(this.step.name());
            flag = 0;
            int par = 1;
            int value;
            if (this.paymentSuccessful) {
                value = 1;
            } else {
                value = 0;
            }

            // Flags follow as ints, 1 for true and 0 for false.
            parcel.writeInt(value);
            if (this.markedAsSent) {
                value = par;
            } else {
                value = flag;
            }

            parcel.writeInt(value);
        }

        public static final class PaymentFlowStateCreator implements Parcelable.Creator<PaymentFlowState> {
            @Override
            public final PaymentFlowPresenterImpl.PaymentFlowState createFromParcel(Parcel in) {
                // Reads step, paymentSuccessful, then markedAsSent, matching the write order;
                // Enum.valueOf throws if the saved name is no longer a Step constant.
                return new PaymentFlowPresenterImpl.PaymentFlowState(Enum.valueOf(Step.class, in.readString()), in.readInt() != 0, in.readInt() != 0);
            }

            @Override
            public final PaymentFlowPresenterImpl.PaymentFlowState[] newArray(int size) {
                return new PaymentFlowPresenterImpl.PaymentFlowState[size];
            }
        }
    }

    // Accessors used by the step notifiers.
    public static final void access$markPostcardsAsSent(PaymentFlowPresenterImpl presenter) {
        presenter.markPostcardsAsSent();
    }

    public static final PaymentFlowModel access$getModel$p(PaymentFlowPresenterImpl presenter) {
        return presenter.model;
    }

    private final void markPostcardsAsSent() {
        // The flag is set before subscribing, so a second MARKING_AS_SENT notification does
        // nothing, even while the first run is still going.
        if (!this.markedAsSent) {
            this.markedAsSent = true;
            Completable markAsSent = this.model.getMarkCardsAsSent().doOnComplete(new Action() {
                @Override
                public final void run() {
                    // The flow reaches SUCCESS only after the mark-as-sent work completes; on
                    // failure the step stays at MARKING_AS_SENT and the error is only reported.
                    PaymentFlowPresenterImpl.this.stepSubject.onNext(Step.SUCCESS);
                }
            });
            ErrorReporting errorReporting = ErrorReporting.INSTANCE;
            Consumer<Throwable> consumer = new ErrorReportingConsumer<>(errorReporting);
            // The empty action ignores completion here because doOnComplete has already pushed
            // SUCCESS.
            markAsSent.subscribe(RxActions.emptyAction(), consumer);
        }
    }

    @Override
    public void onPaymentSuccessful() {
        // Setting the flag lets onStarted resume at this point after restoration instead of
        // starting the payment again.
        this.paymentSuccessful = true;
        // MARKING_AS_SENT's notifier calls markPostcardsAsSent, so this emission is what starts
        // the marking.
        this.stepSubject.onNext(Step.MARKING_AS_SENT);
    }

    private final void finalizePayment() {
        // FINALIZING is pushed before the model call, so the view shows progress while
        // finalization runs.
        this.stepSubject.onNext(Step.FINALIZING);
        Disposable disposable = this.model.finalizePayment().subscribe(new Action() {
            @Override
            public final void run() {
                // A successful finalization joins the normal success path and moves on to
                // MARKING_AS_SENT.
                PaymentFlowPresenterImpl.this.onPaymentSuccessful();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                PaymentFlowView view = PaymentFlowPresenterImpl.this.getView();
                // Errors go to the view together with the CAMPAIGN payment option.
                view.showPaymentError(error, PaymentOptionName.CAMPAIGN);
            }
        });
        // Disposed when the view detaches, so a pending finalization no longer calls back into a
        // detached view.
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onDetachDisposer(this));
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        // A restored paymentSuccessful flag takes priority over skipToFinalize.
        if (this.paymentSuccessful) {
            this.onPaymentSuccessful();
        } else if (this.paymentInformation.getSkipToFinalize()) {
            this.finalizePayment();
        } else {
            // Without a restored success or a skip, the payment option picks the step: CAMPAIGN
            // has no payment screen and finalizes directly, and a null or unlisted option cancels
            // the flow.
            PaymentOptionName paymentOption = this.model.getPaymentOption();
            if (paymentOption != null) {
                switch(paymentOption) {
                    case CARD:
                        this.stepSubject.onNext(Step.CARD_PAYMENT);
                        break;
                    case SWISH:
                        this.stepSubject.onNext(Step.SWISH_PAYMENT);
                        break;
                    case MOBILE_PAY:
                        this.stepSubject.onNext(Step.MOBILE_PAY_PAYMENT);
                        break;
                    case CAMPAIGN:
                        this.finalizePayment();
                        break;
                    default:
                        this.stepSubject.onNext(Step.CANCEL);
                }
            } else {
                this.stepSubject.onNext(Step.CANCEL);
            }
        }

        // Subscribing after the branch above means the subscriber gets only the latest step, for
        // example CARD_PAYMENT rather than INIT; notifiers run on the main thread.
        Disposable disposable = this.stepSubject.observeOn(MainThreadScheduler.INSTANCE).subscribe(new Consumer<Step>() {
            @Override
            public final void accept(Step step) {
                step.getNotifier().invoke(PaymentFlowPresenterImpl.this.getView(), PaymentFlowPresenterImpl.this);
            }
        }, AssertionErrorConsumer.INSTANCE);
        // Disposed on stop; the next onStarted runs the branch again and resubscribes, replaying
        // the current step to the view.
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    public PaymentFlowPresenterImpl(PaymentFlowModel model, PaymentInformation paymentInformation) {
        super(model);
        this.paymentInformation = paymentInformation;
        // Created with INIT so the subject always holds a value for the save block to read.
        BehaviorSubject<Step> subject = BehaviorSubject.createDefault(Step.INIT);
        this.stepSubject = subject;
        // The mask 1 lets the second argument take its default value.
        StateRestorationKt.stateRestoration$default(this, null, new Function1<SavedStateHolder<PaymentFlowState>, Unit>() {
            @Override
            public Unit invoke(SavedStateHolder<PaymentFlowState> holder) {
                holder.setSaveBlock(new Function0<PaymentFlowState>() {
                    @Override
                    public final PaymentFlowState invoke() {
                        // The subject always holds a value because it was created with a default,
                        // so this check passes.
                        Step step = PaymentFlowPresenterImpl.this.stepSubject.getValue();
                        Intrinsics.checkNotNull(step);
                        return new PaymentFlowPresenterImpl.PaymentFlowState(step, PaymentFlowPresenterImpl.this.paymentSuccessful, PaymentFlowPresenterImpl.this.markedAsSent);
                    }
                });
                holder.setRestoreBlock(new Function1<Parcelable, Unit>() {
                    @Override
                    public Unit invoke(Parcelable parcelable) {
                        // A null parcelable leaves the initial INIT step and both flags false.
                        if (parcelable != null) {
                            PaymentFlowPresenterImpl.PaymentFlowState state = (PaymentFlowPresenterImpl.PaymentFlowState)parcelable;
                            // The saved step is pushed into the subject, and the flags are copied
                            // back so onStarted and markPostcardsAsSent see them.
                            PaymentFlowPresenterImpl.this.stepSubject.onNext(state.getStep());
                            PaymentFlowPresenterImpl.this.paymentSuccessful = state.isPaymentSuccessful();
                            PaymentFlowPresenterImpl.this.markedAsSent = state.isMarkedAsSent();
                        }

                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    /**
     * Steps of the flow, each bound to the notifier that the step subscriber calls with the view
     * and this presenter when that step is emitted.
     */
    public enum Step {
        INIT(InitNotifier.INSTANCE),
        CARD_PAYMENT(CardPaymentNotifier.INSTANCE),
        SWISH_PAYMENT(SwishPaymentNotifier.INSTANCE),
        MOBILE_PAY_PAYMENT(MobilePayPaymentNotifier.INSTANCE),
        MARKING_AS_SENT(MarkingAsSentNotifier.INSTANCE),
        SUCCESS(SuccessNotifier.INSTANCE),
        CANCEL(CancelNotifier.INSTANCE),
        FINALIZING(FinalizingNotifier.INSTANCE);

        private final Function2<PaymentFlowView, PaymentFlowPresenterImpl, Unit> notifier;

        public final Function2<PaymentFlowView, PaymentFlowPresenterImpl, Unit> getNotifier() {
            return this.notifier;
        }

        Step(Function2<? super PaymentFlowView, ? super PaymentFlowPresenterImpl, Unit> notifier) {
            // The wildcard type is narrowed by an unchecked cast; notifiers are only invoked with
            // a view and this presenter.
            this.notifier = (Function2<PaymentFlowView, PaymentFlowPresenterImpl, Unit>) notifier;
        }
    }
}
