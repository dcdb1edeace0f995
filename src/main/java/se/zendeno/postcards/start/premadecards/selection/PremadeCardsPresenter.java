/*
 * Presenter for the premade cards screen. When started, it subscribes to the model's card and size
 * streams through combineLatest, turns each combined card-size list into view data and passes it
 * to the view's showPremadeCards; errors go to ErrorReporting. The subscription is registered with
 * onStopDisposer for this presenter. Selecting a card asks the view to open a new card.
 */
package se.zendeno.postcards.start.premadecards.selection;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import se.zendeno.postcards.postcardlist.PostcardListViewData;
import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.CardCategory.PremadeCardCategory.PremadeCard;
import se.zendeno.postcards.data.PostcardSize;

public final class PremadeCardsPresenter extends Presenter<PremadeCardsView, PremadeCardsModel> implements PremadeCardsActions {

    public PremadeCardsPresenter(PremadeCardsModel model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }

    @Override
    public void selectPremadeCard(String premadeCardId) {
        Intrinsics.checkNotNullParameter(premadeCardId, "premadeCardId");
        // A fresh random UUID is generated on every call, so selecting the same card twice yields
        // two distinct UUIDs.
        getView().openNewCard(premadeCardId, UUID.randomUUID());
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        // Observables helper instance; not used further
        final io.reactivex.rxkotlin.Observables observables = io.reactivex.rxkotlin.Observables.INSTANCE;
        // combineLatest emits nothing until both streams have emitted once, then emits again on
        // each new list from either, so showPremadeCards may be called many times.
        io.reactivex.disposables.Disposable combined = Observable
                .combineLatest(model.observePremadeCards(), model.observePostcardSizes(), new PremadeCardsCombiner())
                .subscribe(new io.reactivex.functions.Consumer<List<Pair<PremadeCard, PostcardSize>>>() {
                    @Override
                    public final void accept(List<Pair<PremadeCard, PostcardSize>> list) {
                        PremadeCardsView view = getView();
                        Intrinsics.checkNotNullExpressionValue(list, "premadeCards");
                        ArrayList<PostcardListViewData> listViewData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                        for (Pair<PremadeCard, PostcardSize> pair : list) {
                            PremadeCard premadeCard = pair.component1();
                            PostcardSize postcardSize = pair.component2();
                            // Only the card's id, format and thumbnail URL and the size's bleed
                            // ratio come from the pair; the other arguments are fixed.
                            listViewData.add(new PostcardListViewData(null, premadeCard.getId(), premadeCard.getFormat(), premadeCard.getThumbnailUrl(), null, null, 0, postcardSize.getBleedRatio(), 113, null));
                        }
                        view.showPremadeCards(listViewData);
                    }
                },  new FunctionConsumer(new ErrorReportingFunction(ErrorReporting.INSTANCE)));
        Intrinsics.checkNotNullExpressionValue(combined, "Observables.combineLates…rrorReporting::onRxError)");
        DisposableExtensionsKt.disposeWith(combined, DisposableExtensionsKt.onStopDisposer(this));
    }
}
