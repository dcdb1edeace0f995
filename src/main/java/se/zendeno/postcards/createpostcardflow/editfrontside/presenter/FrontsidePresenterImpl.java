/*
 * Front-side presenter logic over a flow-level state holder. Adding, moving and removing
 * decorations is delegated to a DecorationEditorImpl built on the same holder. The tutorial
 * methods read and write the tools-hint setting. The holder's state stream is mapped to a
 * non-square flag that is delivered on the main thread. observeState takes only the first emitted
 * state and uses it for an analytics event.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;
import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import io.reactivex.Observable;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.createpostcardflow.FrontCreationState;
import se.zendeno.postcards.createpostcardflow.editors.DecorationEditor;
import se.zendeno.postcards.createpostcardflow.editors.DecorationEditorImpl;
import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.preferences.Settings;
import se.zendeno.postcards.util.AnalyticsTracker;

public final class FrontsidePresenterImpl implements FrontsidePresenter, DecorationEditor {
  private final DecorationEditorImpl editors;

  private final Observable<Boolean> nonSquareState;

  private final se.zendeno.postcards.createpostcardflow.FrontsidePresenter stateHolder;

  private final Settings preferences;

  private final UUID postcardId;

  public FrontsidePresenterImpl(se.zendeno.postcards.createpostcardflow.FrontsidePresenter stateHolder, Settings preferences, UUID _postcardId) {
    Intrinsics.checkNotNullParameter(stateHolder, "stateHolder");
    Intrinsics.checkNotNullParameter(preferences, "preferences");
    Intrinsics.checkNotNullParameter(_postcardId, "_postcardId");
    this.editors = new DecorationEditorImpl(stateHolder);
    this.stateHolder = stateHolder;
    this.preferences = preferences;
    this.postcardId = _postcardId;
    // Built once in the constructor and returned as is by observeNonSquare; every subscriber
    // subscribes through this map, and values are observed on the main thread scheduler.
    Observable<Boolean> nonSquare = this.stateHolder.getState().map(NonSquareFilter.INSTANCE).observeOn(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(nonSquare, "stateHolder.state.map {\n\u2026nsureMainThreadScheduler)");
    this.nonSquareState = nonSquare;
  }

  @Override
  public Observable<Boolean> observeNonSquare() {
    return nonSquareState;
  }

  @Override
  public void observeState() {
    // firstOrError signals an error if the state stream completes without emitting; the analytics
    // call is then skipped and the error goes to ErrorConsumer.
    io.reactivex.Single<FrontCreationState.UserMade> firstState = stateHolder.getState().firstOrError()
        .doOnSuccess(new io.reactivex.functions.Consumer<FrontCreationState.UserMade>() {
          @Override
          public void accept(FrontCreationState.UserMade change) {
            AnalyticsTracker.INSTANCE.trackContinueToBack(change.getFormat(), change.getPostcardFront(), postcardId);
          }
        });
    ErrorReporting errorReporting = ErrorReporting.INSTANCE;
    // The success callback is a no-op because the analytics side effect already ran in
    // doOnSuccess.
    firstState.subscribe(NoOpCallbacks.INSTANCE, new ErrorConsumer<>(errorReporting));
  }

  @Override
  public void hideTutorial() {
    // hideTutorial and isTutorialShown share the single tools-hint setting.
    preferences.setToolsHint(false);
  }

  @Override
  public boolean isTutorialShown() {
    return preferences.isToolsHint();
  }

  @Override
  public UUID getPostcardId() {
    return postcardId;
  }

  @Override
  public io.reactivex.Completable addDecoration(Decoration decoration) {
    Intrinsics.checkNotNullParameter(decoration, "decoration");
    // The decoration methods pass straight through to the editor, which changes the same state
    // holder that feeds nonSquareState.
    return editors.saveDecoration(decoration);
  }

  @Override
  public io.reactivex.Completable transformDecoration(UUID key, float x, float y, float scale, float rotation) {
    Intrinsics.checkNotNullParameter(key, "key");
    return editors.updateDecorationPosition(key, x, y, scale, rotation);
  }

  @Override
  public void removeDecoration(UUID key) {
    Intrinsics.checkNotNullParameter(key, "key");
    editors.removeDecoration(key);
  }
}
