package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import com.melsanor.apputils.rxjava.util.p;

import app.state.j_2;
import app.support.Optional;

import io.reactivex.x;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.PostcardLayout;

/**
 * Mirrors model state to the view and writes ratio changes back by applying a transform to the
 * latest layout.
 */
public final class PostcardLayoutPresenter extends d.b.a.d.e.b_2<LayoutView, LayoutModel> implements LayoutPresenter {
  public PostcardLayoutPresenter(LayoutModel model) {
    super(model);
    Intrinsics.checkNotNullParameter(model, "model");
  }

  /**
   * Static accessor so inner callbacks can reach the model field.
   */
  public static final LayoutModel getModel(PostcardLayoutPresenter presenter) {
    return presenter.g_3;
  }

  @Override
  protected void s1() {
    super.s1();
    // An empty Optional reaches the view as null, meaning no photo has focus.
    io.reactivex.p focusIndexObservable = ((LayoutModel)this.g_3).getFocusIndexObservable();
    io.reactivex.e0.g_2 focusIndexConsumer = new io.reactivex.e0.g_2<n<Integer>>() {
      @Override
      public final void accept(n<Integer> focusIndex) {
        PostcardLayoutPresenter.this.n1().showFocusIndex(focusIndex.b());
      }
    };
    FunctionConsumer focusIndexErrorConsumer = new FunctionConsumer(new ErrorReportingRxErrorAdapter(ErrorReporting.INSTANCE));
    io.reactivex.c0.c_2 disposable = focusIndexObservable.l0(focusIndexConsumer, focusIndexErrorConsumer);
    Intrinsics.checkNotNullExpressionValue(disposable, "model.focusIndexObservab\u2026rrorReporting::onRxError)");
    // Tied to the presenter lifecycle so the subscription is dropped with it.
    j_2.a(disposable, j_2.c(this));
    io.reactivex.p bleedPercentageObservable = ((LayoutModel)this.g_3).getBleedPercentage();
    io.reactivex.e0.g_2 bleedPercentageConsumer = new io.reactivex.e0.g_2<Float>() {
      @Override
      public final void accept(Float it) {
        LayoutView view = PostcardLayoutPresenter.this.n1();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        view.showBleedPercentage(((Number)it).floatValue());
      }
    };
    FunctionConsumer bleedPercentageErrorConsumer = new FunctionConsumer(new ErrorReportingRxErrorAdapterTwo(ErrorReporting.INSTANCE));
    disposable = bleedPercentageObservable.l0(bleedPercentageConsumer, bleedPercentageErrorConsumer);
    Intrinsics.checkNotNullExpressionValue(disposable, "model.bleedPercentage\n  \u2026rrorReporting::onRxError)");
    j_2.a(disposable, j_2.c(this));
  }

  /**
   * Takes only the first layout emitted, applies transform and writes the result back, so one call
   * makes at most one update.
   */
  private final void updateLayout(final boolean saveStateToEditHistory, final kotlin.jvm.functions.Function1<? super PostcardLayout, ? extends PostcardLayout> transform) {
    io.reactivex.p layoutObservable = ((LayoutModel)this.g_3).getLayoutObservable();
    io.reactivex.e0.l layoutFunction = new LayoutFunction(transform);
    // If the observable completes without emitting, first fails and nothing is written.
    x layoutSingle = layoutObservable.J().u(layoutFunction).j(new io.reactivex.e0.g_2<PostcardLayout>() {
      @Override
      public final void accept(PostcardLayout it) {
        LayoutModel layoutModel = PostcardLayoutPresenter.getModel(PostcardLayoutPresenter.this);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        layoutModel.updateLayout(it, saveStateToEditHistory);
      }
    });
    Intrinsics.checkNotNullExpressionValue(layoutSingle, "model.layoutObservable\n \u2026saveStateToEditHistory) }");
    ErrorReporting errorReporting = ErrorReporting.INSTANCE;
    // The success consumer does nothing; the write happens in the side effect above, and errors go
    // to error reporting.
    layoutSingle.B(p.b(), new ErrorReportingConsumer(errorReporting));
  }

  @Override
  public void setCropPercentage(boolean saveStateToEditHistory, float percentage) {
    // Crop changes the secondary divider ratio only.
    this.updateLayout(saveStateToEditHistory, new CropPercentageLayoutUpdate(percentage));
  }

  @Override
  public void setBleedPercentage(boolean saveStateToEditHistory, float percentage) {
    // Bleed changes the primary divider ratio only.
    this.updateLayout(saveStateToEditHistory, new BleedPercentageLayoutUpdate(percentage));
  }
}
