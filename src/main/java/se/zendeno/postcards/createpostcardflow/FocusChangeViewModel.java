/*
 * Feeds a single user-made front state, emitted once, into PostcardFlowViewModel.
 */
package se.zendeno.postcards.createpostcardflow;

import io.reactivex.Observable;

public final class FocusChangeViewModel extends PostcardFlowViewModel {
  public FocusChangeViewModel(FrontCreationState.UserMade state) {
    super(Observable.just(state));
  }
}
