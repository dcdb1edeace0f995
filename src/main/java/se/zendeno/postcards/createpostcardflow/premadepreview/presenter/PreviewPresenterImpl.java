/*
 * Drives the preview screen. When started, it waits for both the card and its bleed percentage and
 * hands them to the view together, or reports the failure instead. Selecting a card only records
 * an analytics event, and moving on closes the surrounding creation flow.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;
import se.zendeno.postcards.data.CardCategory;
import se.zendeno.postcards.util.AnalyticsTracker;

public final class PreviewPresenterImpl extends Presenter<PreviewView, PreviewModel> implements PreviewPresenter {

    private final CreatePostcardFlowPresenterContract flowPresenter;


    public PreviewPresenterImpl(PreviewModel model, CreatePostcardFlowPresenterContract flowPresenter) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(flowPresenter, "flowPresenter");
        this.flowPresenter = flowPresenter;
    }


    @Override
    protected void onStarted() {
        super.onStarted();

        io.reactivex.rxkotlin.Singles singles = io.reactivex.rxkotlin.Singles.INSTANCE;
        // zip emits only once both Singles succeed; if either fails, the error consumer runs and
        // the view is not bound.
        Single zipped = Single.zip(((PreviewModel) this.model).getPremadeCard(), ((PreviewModel) this.model).getBleedPercentage(), new CardBleedZipper());
        Intrinsics.checkExpressionValueIsNotNull(zipped, "Single.zip(s1, s2, BiFun\u2026-> zipper.invoke(t, u) })");

        io.reactivex.functions.Consumer<Pair<CardCategory.PremadeCardCategory.PremadeCard,Float>> successConsumer = new io.reactivex.functions.Consumer<Pair<CardCategory.PremadeCardCategory.PremadeCard,Float>>() {
            @Override
            public final void accept(Pair<CardCategory.PremadeCardCategory.PremadeCard,Float> pair) {
                CardCategory.PremadeCardCategory.PremadeCard card = pair.component1();
                Float bleedPercentage = pair.component2();
                // The Pair is unpacked in the order CardBleedZipper builds it: card, then bleed.
                PreviewView view = PreviewPresenterImpl.this.getView();
                Intrinsics.checkNotNullExpressionValue(card, "card");
                Intrinsics.checkNotNullExpressionValue(bleedPercentage, "bleedPercentage");
                view.bindPremadeCard(card, bleedPercentage);
            }
        };

        // Errors reach ErrorReporting.onRxError through the function reference and the Consumer
        // adapter.
        RxErrorHandler errorHandler = new RxErrorHandler(ErrorReporting.INSTANCE);
        io.reactivex.disposables.Disposable disposable = zipped.subscribe(successConsumer, new ErrorConsumer(errorHandler));
        Intrinsics.checkNotNullExpressionValue(disposable, "Singles.zip(\n           \u2026rrorReporting::onRxError)");
        // The subscription is tied to the disposer returned by onStopDisposer for this presenter.
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    @Override
    public void navigateNext(){
        // Nothing from this screen is passed along; the flow presenter's onClose is the whole
        // step.
        this.flowPresenter.onClose();
    }



    @Override
    public void selectPremadeCard(String premadeCardId) {
        Intrinsics.checkNotNullParameter(premadeCardId, "premadeCardId");

        // The event pairs the card id with the postcard id held by the model.
        AnalyticsTracker.INSTANCE.trackContinuePremadeCard(premadeCardId,((PreviewModel) this.model).getPostcardId());
    }
}
