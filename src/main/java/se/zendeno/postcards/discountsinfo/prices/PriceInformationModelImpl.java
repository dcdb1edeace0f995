/*
 * Builds the price stream the presenter observes by reading the cart price repository. Each list
 * the repository emits is reduced to its first entry by FirstPriceSelector. Delivery then moves to
 * the main-thread scheduler, so subscribers can update views directly.
 */
package se.zendeno.postcards.discountsinfo.prices;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PriceInformation;
import se.zendeno.postcards.repositories.CartPriceRepository;

public final class PriceInformationModelImpl implements PriceInformationModel {

    private final CartPriceRepository repository;

    /**
     * The repository is mandatory; a null argument fails the Intrinsics check before it is stored.
     */
    public PriceInformationModelImpl(CartPriceRepository pricesRepository) {
        Intrinsics.checkNotNullParameter(pricesRepository, "pricesRepository");
        this.repository = pricesRepository;
    }

    @Override
    public Observable<PriceInformation> getPriceInformation() {
        // Order matters: map runs on the repository's emitting thread, and only observeOn moves
        // downstream delivery to the main thread; an empty list reaches subscribers as an error.
        Observable<PriceInformation> observable = this.repository.getPrices()
                .map(FirstPriceSelector.INSTANCE)
                .observeOn(MainThreadScheduler.INSTANCE);

        Intrinsics.checkNotNullExpressionValue(observable, "pricesRepository.prices\n\u2026nsureMainThreadScheduler)");

        return observable;
    }
}
