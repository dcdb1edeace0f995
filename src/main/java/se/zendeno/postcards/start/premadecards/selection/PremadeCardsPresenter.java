package se.zendeno.postcards.start.premadecards.selection;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.p;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.collections.m;
import kotlin.jvm.internal.Intrinsics;
import kotlin.k;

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
        // A fresh random UUID is made per selection, so choosing the same card twice opens two
        // distinct new cards.
        getView().openNewCard(premadeCardId, UUID.randomUUID());
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        // Observables helper instance; not used further
        final io.reactivex.k0.b_2 observables = io.reactivex.k0.b_2.a_4;
        // Nothing is shown until both cards and sizes have emitted at least once; after that, any
        // new emission from either side rebuilds the whole list.
        io.reactivex.c0.c_2 combined = p
                .n(model.observePremadeCards(), model.observePostcardSizes(), new PremadeCardsCombiner())
                .l0(new io.reactivex.e0.g_2<List<k<PremadeCard, PostcardSize>>>() {
                    @Override
                    public final void accept(List<k<PremadeCard, PostcardSize>> list) {
                        PremadeCardsView view = getView();
                        Intrinsics.checkNotNullExpressionValue(list, "premadeCards");
                        // Capacity follows the list size; 10 is only the fallback when the size is
                        // unknown.
                        ArrayList<PostcardListViewData> listViewData = new ArrayList<>(m.n(list, 10));
                        for (k<PremadeCard, PostcardSize> pair : list) {
                            PremadeCard premadeCard = pair.a();
                            PostcardSize postcardSize = pair.b();
                            // Only id, format, thumbnail and the matched size's bleed ratio come
                            // from the data; the other slots take fixed values.
                            listViewData.add(new PostcardListViewData(null, premadeCard.getId(), premadeCard.getFormat(), premadeCard.getThumbnailUrl(), null, null, 0, postcardSize.getBleedRatio(), 113, null));
                        }
                        view.showPremadeCards(listViewData);
                    }
                },  new FunctionConsumer(new ErrorReportingFunction(ErrorReporting.INSTANCE)));
        Intrinsics.checkNotNullExpressionValue(combined, "Observables.combineLates…rrorReporting::onRxError)");
        // The subscription is disposed when the presenter stops, so onStarted subscribes again on
        // every start.
        DisposableExtensionsKt.disposeWith(combined, DisposableExtensionsKt.onStopDisposer(this));
    }
}
