/*
 * Holds the cart price state and the price list. A BehaviorSubject keeps the latest CartPrice:
 * downloadCartPrice sets it to loading, fetches the subtotal and pushes either the mapped price or
 * an error state, and clearCartPrice resets it to loading. A separate price list stream is built
 * lazily. It follows the user's currency code and shares its latest list among all subscribers.
 * The currency codes offered to callers come from the current region instead.
 */
package se.zendeno.postcards.repositories;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.melsanor.apputils.rxjava.util.ExponentialBackoff;
import se.zendeno.postcards.common.extensions.ApiResponseKt;
import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.CartPrice;
import se.zendeno.postcards.data.PriceInformation;
import se.zendeno.postcards.data.ShoppingCartId;
import se.zendeno.postcards.network.postcardsapi.PostcardsRepository;

public final class CartPriceRepository {
    private final io.reactivex.Observable<String> currencyCodes;
    /**
     * Starts at LoadingState and replays the latest value to each new subscriber, so getCartPrice
     * always hands a subscriber a current state at once.
     */
    private final io.reactivex.subjects.BehaviorSubject<CartPrice> cartPriceSubject = io.reactivex.subjects.BehaviorSubject.createDefault(CartPrice.LoadingState.instance);
    /**
     * Kotlin lazy holding the shared price list Observable; it is built on the first getPrices
     * call and reused after that.
     */
    private final kotlin.Lazy prices$delegate;
    /**
     * Set by the price stream: true after a non-empty list, false after an empty one. The leading
     * empty list from startWith is added after doOnNext, so it never resets this flag.
     */
    private boolean hasPrices;
    private final PostcardsRepository pricesApiService;
    private final UserInformationRepository userInformationRepository;

    public CartPriceRepository(UserInformationRepository userInformationRepository, PostcardsRepository pricesApiService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInformationRepository, "userInformationRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pricesApiService, "pricesApiService");
        this.userInformationRepository = userInformationRepository;
        this.pricesApiService = pricesApiService;
        // Read from the current region, a different source from the user information currency code
        // that drives getPrices.
        io.reactivex.Observable<String> codes = userInformationRepository.getCurrentRegion().map(CurrencyCodeMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(codes, "userInformationRepositor…ap { it.currencyIsoCode }");
        this.currencyCodes = codes;
        this.prices$delegate = kotlin.LazyKt.lazy(new PricesInitializer());
    }

    public final void clearCartPrice() {
        this.cartPriceSubject.onNext(CartPrice.LoadingState.instance);
    }

    public final io.reactivex.Completable downloadCartPrice(String cartId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cartId, "cartId");
        timber.log.Timber.d("Downloading price for cart %s", ShoppingCartId.of(cartId));
        // Runs at call time, before any subscription, so observers see loading even if the
        // returned Completable is never subscribed.
        this.cartPriceSubject.onNext(CartPrice.LoadingState.instance);
        // Errors raised before onErrorReturn are reported and turned into CartPrice.Error, so the
        // subject gets that error state and the Completable still completes. ignoreElement drops
        // the price because callers read it from getCartPrice.
        io.reactivex.Completable completable = ApiResponseKt.unwrapApiResponse(this.pricesApiService.fetchSubtotal(cartId)).map(CartPriceResponseMapper.INSTANCE).onErrorReturn(CartPriceErrorMapper.INSTANCE).doOnSuccess(new io.reactivex.functions.Consumer<CartPrice>() {
            @Override
            public final void accept(CartPrice price) {
                CartPriceRepository.this.cartPriceSubject.onNext(price);
            }
        }).ignoreElement();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completable, "pricesApiService.getShop…         .ignoreElement()");
        return completable;
    }

    public final io.reactivex.Observable<CartPrice> getCartPrice() {
        return this.cartPriceSubject;
    }

    public final io.reactivex.Observable<String> getCurrencyCodes() {
        return this.currencyCodes;
    }

    public final io.reactivex.Observable<List<PriceInformation>> getPrices() {
        return (io.reactivex.Observable) this.prices$delegate.getValue();
    }

    public final void refreshPrices() {
        // The stream starts with an empty list or replays the latest one, so firstOrError succeeds
        // at once. The first call also makes autoConnect connect the shared stream, which stays
        // connected after this Single finishes.
        io.reactivex.Single<List<PriceInformation>> firstPrices = getPrices().firstOrError();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firstPrices, "prices\n            .firstOrError()");
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        firstPrices.subscribe(com.melsanor.apputils.rxjava.util.NoOpCallbacks.INSTANCE, new ErrorReportingConsumer(errorReporting));
    }

    // Lazily builds the shared price list stream for the user's currency.
    private final class PricesInitializer extends kotlin.jvm.internal.Lambda<io.reactivex.Observable<List<? extends PriceInformation>>> implements kotlin.jvm.functions.Function0<io.reactivex.Observable<List<? extends PriceInformation>>> {

        private final class PriceResponseRepositoryCall<T, R> implements io.reactivex.functions.Function<String, io.reactivex.SingleSource<? extends List<? extends PriceInformation>>> {
            PriceResponseRepositoryCall() {
            }

            @Override
            public final io.reactivex.SingleSource<? extends List<PriceInformation>> apply(String currencyCode) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
                io.reactivex.Single priceList = ApiResponseKt.unwrapApiResponse(CartPriceRepository.this.pricesApiService.fetchPrices(currencyCode)).map(new PriceListMapper(currencyCode));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(priceList, "pricesApiService.getAllP…t()\n                    }");
                // The fetch is wrapped in the library retry helper, using an ExponentialBackoff
                // policy set up with 2 seconds.
                return com.melsanor.apputils.rxjava.util.SingleRetryKt.retry$default(priceList, 0, new ExponentialBackoff(2L, TimeUnit.SECONDS, 0L, 0L, 0.0, 0.0, 60, null), null, null, null, 29, null);
            }
        }

        PricesInitializer() {
            super(0);
        }

        @Override
        public final io.reactivex.Observable<List<? extends PriceInformation>> invoke() {
            // distinctUntilChanged skips refetching when the currency code is unchanged.
            // switchMapSingle drops an in-flight fetch when the code changes.
            // replay(1).autoConnect() connects on the first subscriber and hands the latest list
            // to later ones, so they all share one fetch.
            return CartPriceRepository.this.userInformationRepository.getUserInfo().map(CurrencyCodeExtractor.INSTANCE).distinctUntilChanged().switchMapSingle(new PriceResponseRepositoryCall()).doOnNext(new io.reactivex.functions.Consumer() {
                public final void accept(List<PriceInformation> list) {
                    CartPriceRepository cartPriceRepository = CartPriceRepository.this;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
                    cartPriceRepository.hasPrices = !list.isEmpty();
                }

                @Override
                public void accept(Object o) {
                    accept((List) o);
                }
            }).startWith(kotlin.collections.CollectionsKt.emptyList()).replay(1).autoConnect();
        }
    }
}
