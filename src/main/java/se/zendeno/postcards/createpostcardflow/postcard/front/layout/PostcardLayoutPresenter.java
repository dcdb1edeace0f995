/*
 * Presents layout state to a LayoutView and applies crop and bleed changes to the model. On start
 * it subscribes to the model's focus index and bleed percentage streams and pushes each value to
 * the view. Errors on those streams go to ErrorReporting, and both subscriptions are registered
 * with the presenter's stop disposer. A crop or bleed change reads the current layout once,
 * transforms it, and writes it back through LayoutModel.updateLayout with the caller's
 * edit-history flag.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import app.state.DisposableExtensionsKt;
import app.support.Optional;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.PostcardLayout;

public final class PostcardLayoutPresenter extends app.state.Presenter<LayoutView, LayoutModel> implements LayoutPresenter {
  public PostcardLayoutPresenter(LayoutModel model) {
    super(model);
    Intrinsics.checkNotNullParameter(model, "model");
  }

  /**
   * Static accessor for the inherited model field, called from the anonymous doOnSuccess callback
   * in updateLayout.
   */
  public static final LayoutModel getModel(PostcardLayoutPresenter presenter) {
    return presenter.model;
  }

  @Override
  protected void onStarted() {
    super.onStarted();
    io.reactivex.Observable focusIndexObservable = ((LayoutModel)this.model).getFocusIndexObservable();
    io.reactivex.functions.Consumer focusIndexConsumer = new io.reactivex.functions.Consumer<Optional<Integer>>() {
      @Override
      public final void accept(Optional<Integer> focusIndex) {
        PostcardLayoutPresenter.this.getView().showFocusIndex(focusIndex.getValue());
      }
    };
    // The error path adapts ErrorReporting.onRxError through a Kotlin function reference and
    // FunctionConsumer, so stream errors are reported instead of reaching RxJava's default
    // handler.
    FunctionConsumer focusIndexErrorConsumer = new FunctionConsumer(new ErrorReportingRxErrorAdapter(ErrorReporting.INSTANCE));
    io.reactivex.disposables.Disposable disposable = focusIndexObservable.subscribe(focusIndexConsumer, focusIndexErrorConsumer);
    Intrinsics.checkNotNullExpressionValue(disposable, "model.focusIndexObservab\u2026rrorReporting::onRxError)");
    // Hands the subscription to the disposer returned by onStopDisposer(this), which controls when
    // it ends; each onStarted call registers a new subscription there.
    DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    io.reactivex.Observable bleedPercentageObservable = ((LayoutModel)this.model).getBleedPercentage();
    io.reactivex.functions.Consumer bleedPercentageConsumer = new io.reactivex.functions.Consumer<Float>() {
      @Override
      public final void accept(Float it) {
        LayoutView view = PostcardLayoutPresenter.this.getView();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Unboxes the emitted Float; a null emission fails the check above before reaching the
        // view.
        view.showBleedPercentage(((Number)it).floatValue());
      }
    };
    FunctionConsumer bleedPercentageErrorConsumer = new FunctionConsumer(new ErrorReportingRxErrorAdapter(ErrorReporting.INSTANCE));
    disposable = bleedPercentageObservable.subscribe(bleedPercentageConsumer, bleedPercentageErrorConsumer);
    Intrinsics.checkNotNullExpressionValue(disposable, "model.bleedPercentage\n  \u2026rrorReporting::onRxError)");
    DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
  }

  /**
   * firstOrError takes only the layout current at call time and then unsubscribes. If the stream
   * completes without any item, a NoSuchElementException reaches ErrorReporting and the model is
   * left untouched.
   */
  private final void updateLayout(final boolean saveStateToEditHistory, final kotlin.jvm.functions.Function1<? super PostcardLayout, ? extends PostcardLayout> transform) {
    io.reactivex.Observable layoutObservable = ((LayoutModel)this.model).getLayoutObservable();
    io.reactivex.functions.Function layoutFunction = new LayoutFunction(transform);
    Single layoutSingle = layoutObservable.firstOrError().map(layoutFunction).doOnSuccess(new io.reactivex.functions.Consumer<PostcardLayout>() {
      @Override
      public final void accept(PostcardLayout it) {
        LayoutModel layoutModel = PostcardLayoutPresenter.getModel(PostcardLayoutPresenter.this);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The transformed layout is written back even when the transform returned the same object
        // unchanged, and the flag is still passed along.
        layoutModel.updateLayout(it, saveStateToEditHistory);
      }
    });
    Intrinsics.checkNotNullExpressionValue(layoutSingle, "model.layoutObservable\n \u2026saveStateToEditHistory) }");
    ErrorReporting errorReporting = ErrorReporting.INSTANCE;
    // Success needs no handling because the model update already happened in doOnSuccess. Errors
    // from the stream, the transform or updateLayout itself all arrive at the
    // ErrorReportingConsumer.
    layoutSingle.subscribe(NoOpCallbacks.INSTANCE, new ErrorReportingConsumer(errorReporting));
  }

  @Override
  public void setCropPercentage(boolean saveStateToEditHistory, float percentage) {
    // For example, setCropPercentage(true, 0.4f) sets the secondary divider ratio to 0.4 on a
    // SecondaryDividerLayout and records the step. Any other layout is written back unchanged.
    this.updateLayout(saveStateToEditHistory, new CropPercentageLayoutUpdate(percentage));
  }

  @Override
  public void setBleedPercentage(boolean saveStateToEditHistory, float percentage) {
    // For example, setBleedPercentage(false, 0.2f) sets the primary divider ratio to 0.2 on a
    // PrimaryDividerLayout without recording a history step. Any other layout is written back
    // unchanged.
    this.updateLayout(saveStateToEditHistory, new BleedPercentageLayoutUpdate(percentage));
  }
}
