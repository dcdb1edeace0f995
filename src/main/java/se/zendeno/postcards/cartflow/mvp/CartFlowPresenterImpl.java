/*
 * Runs the cart flow as a small state machine. The current Step lives in a BehaviorSubject that
 * starts at CART, and goNext and goBack compute the following step and push it. While the
 * presenter is started, each step is delivered on the main thread to the view through that step's
 * notifier. The step is saved to and restored from instance state as a CartFlowState, so a
 * restored presenter resumes at the saved step. The subscription is made in onStarted and handed
 * to the stop disposer, so each start replays the latest step to the view.
 */
package se.zendeno.postcards.cartflow.mvp;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;
import app.state.SavedStateHolder;
import app.state.StateRestorationKt;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;

public final class CartFlowPresenterImpl
    extends Presenter<CartFlowView, CartFlowModel>
    implements CartFlowPresenter {
  /**
   * Starts with CART and replays its latest step to each new subscriber, which is how a restarted
   * view catches up.
   */
  private final BehaviorSubject<Step> stepSubject;

  public CartFlowPresenterImpl(CartFlowModel model) {
    super(model);
    BehaviorSubject<Step> subject = BehaviorSubject.createDefault(Step.CART);
    this.stepSubject = subject;

    // Registers save and restore blocks under this key; the save block wraps the current step in a
    // CartFlowState, or returns null if the subject holds no value.
    StateRestorationKt.stateRestoration(this, "com.melsanor.apputils.common.mvp.SavedState", (SavedStateHolder<CartFlowState> $this$stateRestoration) -> {
      $this$stateRestoration.setSaveBlock(() -> {
        Step it = stepSubject.getValue();
        CartFlowState parcelable;

        if (it != null) {
          parcelable = new CartFlowState(it);
        } else {
          parcelable = null;
        }
        return parcelable;
      });
      $this$stateRestoration.setRestoreBlock(parcelable -> {
        // A null parcelable means nothing was saved, so the subject keeps its current step.
        if (parcelable != null) {
          CartFlowState state = (CartFlowState) parcelable;
          // Pushing the restored step notifies a view that is already subscribed; otherwise it
          // becomes the value the next subscriber receives.
          stepSubject.onNext(state.getStep());
        }
        return Unit.INSTANCE;
      });
      return Unit.INSTANCE;
    });
  }

  @Override
  public void goNext() {
    Step currentStep, nextStep;
    currentStep = stepSubject.getValue();
    if (currentStep != null) {
      // Forward transitions: CART goes to CHECKOUT, and CANCEL or a missing step goes to CANCEL.
      switch (currentStep) {
        case CART:
          nextStep = Step.CHECKOUT;
          break;
        case CHECKOUT:
          // No step follows CHECKOUT, so goNext at that step throws instead of emitting.
          throw new UnsupportedOperationException();
        default:
          nextStep = Step.CANCEL;
      }
    } else {
      nextStep = Step.CANCEL;
    }
    // An unchanged step is emitted as well, for example CANCEL again, and it runs its notifier on
    // the view once more.
    stepSubject.onNext(nextStep);
  }

  @Override
  public void goBack() {
    Step currentStep, nextStep;
    currentStep = stepSubject.getValue();
    if (currentStep != null) {
      // Back transitions: CHECKOUT returns to CART, while CART, CANCEL or a missing step lead to
      // CANCEL, which calls cancel on the view.
      switch (currentStep) {
        case CHECKOUT:
          nextStep = Step.CART;
          break;
        default:
          nextStep = Step.CANCEL;
      }
    } else {
      nextStep = Step.CANCEL;
    }
    stepSubject.onNext(nextStep);
  }

  @Override
  protected void onStarted() {
    super.onStarted();
    // Subscribing replays the current step at once, so the view shows the right screen on every
    // start.
    Disposable subscription = stepSubject
        .observeOn(MainThreadScheduler.INSTANCE)
        .subscribe(step -> step.getNotifier().invoke(getView()), AssertionErrorConsumer.INSTANCE);
    // The subscription ends through the stop disposer, so the next onStarted makes a new one.
    DisposableExtensionsKt.disposeWith(subscription, DisposableExtensionsKt.onStopDisposer(this));
  }
}
