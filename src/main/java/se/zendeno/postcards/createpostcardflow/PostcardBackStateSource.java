/*
 * Serves a postcard back to the create-postcard flow through PostcardFlowStateSource.
 */
package se.zendeno.postcards.createpostcardflow;

import io.reactivex.Observable;

import java.util.Map;
import java.util.UUID;

import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.PostcardBack;

/**
 * Emits one fixed back value and completes; decorations come from the interface's default
 * implementation.
 */
public final class PostcardBackStateSource implements PostcardFlowStateSource {
  private final Observable<PostcardBack> stateObservable;

  public PostcardBackStateSource(PostcardBack postcardBack) {
    Observable observable = Observable.just(postcardBack);
    // Built once, so getState hands every caller the same observable instance.
    this.stateObservable = observable;
  }

  @Override
  public Observable<Map<UUID, Decoration>> getDecorations() {
    // Delegates to StateObservables.decorations with this source as its argument.
    return PostcardFlowStateSource.StateObservables.decorations(this);
  }

  @Override
  public Observable<PostcardBack> getState() {
    return this.stateObservable;
  }
}
