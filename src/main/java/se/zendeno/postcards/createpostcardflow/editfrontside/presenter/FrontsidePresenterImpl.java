package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;
import com.melsanor.apputils.rxjava.util.RxConsumers;

import io.reactivex.p;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.createpostcardflow.CreatePostcardStateHolder;
import se.zendeno.postcards.createpostcardflow.CreationState;
import se.zendeno.postcards.createpostcardflow.editors.DecorationEditor;
import se.zendeno.postcards.createpostcardflow.editors.DecorationEditorDelegate;
import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.preferences.Settings;
import se.zendeno.postcards.util.AnalyticsTracker;

/**
 * Decoration edits are forwarded to a DecorationEditorDelegate that shares the same state holder.
 */
public final class FrontsidePresenterImpl implements FrontsidePresenter, DecorationEditor {
  private final DecorationEditorDelegate editors;

  private final p<Boolean> nonSquareState;

  private final CreatePostcardStateHolder stateHolder;

  private final Settings preferences;

  private final UUID postcardId;

  public FrontsidePresenterImpl(CreatePostcardStateHolder stateHolder, Settings preferences, UUID _postcardId) {
    Intrinsics.checkNotNullParameter(stateHolder, "stateHolder");
    Intrinsics.checkNotNullParameter(preferences, "preferences");
    Intrinsics.checkNotNullParameter(_postcardId, "_postcardId");
    this.editors = new DecorationEditorDelegate(stateHolder);
    this.stateHolder = stateHolder;
    this.preferences = preferences;
    this.postcardId = _postcardId;
    // This is built once per presenter and delivered on the main thread, so subscribers may update
    // views directly.
    p<Boolean> nonSquare = this.stateHolder.getState().X(NonSquareFilter.INSTANCE).Y(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(nonSquare, "stateHolder.state.map {\n\u2026nsureMainThreadScheduler)");
    this.nonSquareState = nonSquare;
  }

  @Override
  public p<Boolean> observeNonSquare() {
    return nonSquareState;
  }

  @Override
  public void observeState() {
    // J() takes only the first state. The continue-to-back event is tracked once per call, and
    // only when that state arrives.
    io.reactivex.x<CreationState.FocusChange> firstState = stateHolder.getState().J()
        .j(new io.reactivex.e0.g_2<CreationState.FocusChange>() {
          @Override
          public void accept(CreationState.FocusChange change) {
            AnalyticsTracker.INSTANCE.trackContinueToBack(change.getFormat(), change.getFront(), postcardId);
          }
        });
    ErrorReporting errorReporting = ErrorReporting.INSTANCE;
    // Errors go to ErrorReporting instead of reaching the default RxJava error handler.
    firstState.B(RxConsumers.successConsumer(), new ErrorConsumer<>(errorReporting));
  }

  @Override
  public void hideTutorial() {
    preferences.setAnalyticsEnabled(false);
  }

  @Override
  public boolean isTutorialShown() {
    return preferences.isTermsAccepted();
  }

  @Override
  public UUID getPostcardId() {
    return postcardId;
  }

  @Override
  public io.reactivex.a addDecoration(Decoration decoration) {
    Intrinsics.checkNotNullParameter(decoration, "decoration");
    return editors.addDecoration(decoration);
  }

  @Override
  public io.reactivex.a transformDecoration(UUID key, float x, float y, float scale, float rotation) {
    Intrinsics.checkNotNullParameter(key, "key");
    return editors.transformDecoration(key, x, y, scale, rotation);
  }

  @Override
  public void removeDecoration(UUID key) {
    Intrinsics.checkNotNullParameter(key, "key");
    editors.removeDecoration(key);
  }
}
