/*
 * Offers one fixed front state as an observable built once in the constructor.
 */
package se.zendeno.postcards.createpostcardflow;

import io.reactivex.Observable;

public final class FrontCreationStateSource implements PostcardFlowStateSource2 {
  private final Observable<FrontCreationState> stateObservable;

  public FrontCreationStateSource(FrontCreationState state) {
    Observable observable = Observable.just(state);
    this.stateObservable = observable;
  }

  @Override
  public Observable<FrontCreationState> observeState() {
    // Returns the same observable each call; every subscriber gets the one state and then
    // completion.
    return this.stateObservable;
  }
}
