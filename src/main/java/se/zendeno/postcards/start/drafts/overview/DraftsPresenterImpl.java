/*
 * Presents the drafts overview. When started, it subscribes to the model's drafts stream, turns
 * each emitted list into PostcardListViewData rows and hands them to the view. Stream errors go to
 * ErrorReporting. The subscription is tied to the presenter's stop through onStopDisposer.
 * Deleting drafts forwards the selected UUIDs to the model. Completion triggers no view call, and
 * failures are only reported.
 */
package se.zendeno.postcards.start.drafts.overview;

import com.melsanor.apputils.rxjava.util.RxActions;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.PostcardDraft;
import se.zendeno.postcards.postcardlist.PostcardListViewData;

public final class DraftsPresenterImpl extends Presenter<DraftsView, DraftsModel> implements DraftsPresenter {
  @Override
  public void deleteDrafts(List<UUID> selectedItems) {
    Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
    io.reactivex.Completable deletion = model.deleteDrafts(selectedItems);
    ErrorReporting errorReporting = ErrorReporting.INSTANCE;
    // Completion runs an empty action, so the only visible effect of this subscription is error
    // reporting through ErrorReportingConsumer.
    deletion.subscribe(RxActions.emptyAction(), new ErrorReportingConsumer<>(errorReporting));
  }

  @Override
  protected void onStarted() {
    super.onStarted();
    io.reactivex.Observable drafts = model.getDrafts();
    io.reactivex.functions.Consumer showDrafts = new io.reactivex.functions.Consumer() {
      public final void accept(List<PostcardDraft> list) {
        // The view is fetched on every emission rather than once at subscription.
        DraftsView view = DraftsPresenterImpl.this.getView();
        Intrinsics.checkNotNullExpressionValue(list, "drafts");
        // Each emission rebuilds the full row list, so the view always receives the complete set
        // of drafts, never a partial update.
        ArrayList<PostcardListViewData> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PostcardDraft draft : list) {
          items.add(new PostcardListViewData(draft.getUuid(), draft.getPremadeCardId(), draft.getFormat(), draft.getThumbnailUrl(), draft.getDate(), null, 0, draft.getBleedPercentage(), 96, null));
        }
        view.showDrafts(items);
      }

      @Override
      public void accept(Object o) {
        accept((List) o);
      }
    };
    // The error path wraps a reference to ErrorReporting.onRxError in FunctionConsumer to adapt it
    // to an Rx Consumer.
    RxErrorFunction onError = new RxErrorFunction(ErrorReporting.INSTANCE);
    io.reactivex.disposables.Disposable subscription = drafts.subscribe(showDrafts, new FunctionConsumer(onError));
    Intrinsics.checkNotNullExpressionValue(subscription, "model.drafts\n           \u2026rrorReporting::onRxError)");
    // Disposed when the presenter stops, so each later onStarted makes a fresh subscription
    // instead of stacking onto an old one.
    DisposableExtensionsKt.disposeWith(subscription, DisposableExtensionsKt.onStopDisposer(this));
  }

  public DraftsPresenterImpl(DraftsModel model) {
    super(model);
    Intrinsics.checkNotNullParameter(model, "model");
  }

}
