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

/**
 * Holds the latest cart price and a shared, lazily built price list for the user's currency.
 */
public final class CartPriceRepository {
    private final io.reactivex.p<String> currencyCodes;
    /**
     * Starts in Loading, so a new subscriber always receives a value at once.
     */
    private final io.reactivex.m0.a<CartPrice> cartPriceSubject = io.reactivex.m0.a.B0(CartPrice.Loading.INSTANCE);
    private final kotlin.f_2 prices$delegate;
    private boolean hasPrices;
    private final PostcardsRepository pricesApiService;
    private final UserInformationRepository userInformationRepository;

    public CartPriceRepository(UserInformationRepository userInformationRepository, PostcardsRepository pricesApiService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInformationRepository, "userInformationRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pricesApiService, "pricesApiService");
        this.userInformationRepository = userInformationRepository;
        this.pricesApiService = pricesApiService;
        io.reactivex.p<String> codes = userInformationRepository.getCurrentRegion().X(CurrencyCodeMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(codes, "userInformationRepositor…ap { it.currencyIsoCode }");
        this.currencyCodes = codes;
        this.prices$delegate = kotlin.h_2.b(new PricesInitializer());
    }

    public final void clearCartPrice() {
        // Resets to Loading rather than clearing, so observers never see an empty state.
        this.cartPriceSubject.e(CartPrice.Loading.INSTANCE);
    }

    public final io.reactivex.a downloadCartPrice(String cartId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cartId, "cartId");
        j.a.a.a("Downloading price for cart %s", ShoppingCartId.of(cartId));
        // Loading is pushed before the request so observers drop any stale price while it runs.
        this.cartPriceSubject.e(CartPrice.Loading.INSTANCE);
        // Failures are turned into an Error price and pushed like a result, so the returned
        // Completable completes normally even when the request fails.
        io.reactivex.a completable = ApiResponseKt.unwrapApiResponse(this.pricesApiService.fetchSubtotal(cartId)).u(CartPriceResponseMapper.INSTANCE).y(CartPriceErrorMapper.INSTANCE).j(new io.reactivex.e0.g_2<CartPrice>() {
            @Override
            public final void accept(CartPrice price) {
                CartPriceRepository.this.cartPriceSubject.e(price);
            }
        }).s();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completable, "pricesApiService.getShop…         .ignoreElement()");
        return completable;
    }

    public final io.reactivex.p<CartPrice> getCartPrice() {
        return this.cartPriceSubject;
    }

    public final io.reactivex.p<String> getCurrencyCodes() {
        return this.currencyCodes;
    }

    public final io.reactivex.p<List<PriceInformation>> getPrices() {
        return (io.reactivex.p) this.prices$delegate.getValue();
    }

    public final void refreshPrices() {
        // Takes only the first emitted list; errors go to error reporting instead of reaching the
        // caller.
        io.reactivex.x<List<PriceInformation>> firstPrices = getPrices().J();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firstPrices, "prices\n            .firstOrError()");
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        firstPrices.B(com.melsanor.apputils.rxjava.util.ConsumersKt.emptyConsumer(), new ErrorReportingConsumer(errorReporting));
    }

    // Lazily builds the shared price list stream for the user's currency.
    private final class PricesInitializer extends kotlin.jvm.internal.Lambda<io.reactivex.p<List<? extends PriceInformation>>> implements kotlin.jvm.functions.Function0<io.reactivex.p<List<? extends PriceInformation>>> {

        private final class PriceResponseRepositoryCall<T, R> implements io.reactivex.e0.l<String, io.reactivex.z<? extends List<? extends PriceInformation>>> {
            PriceResponseRepositoryCall() {
            }

            @Override
            public final io.reactivex.z<? extends List<PriceInformation>> apply(String currencyCode) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
                io.reactivex.x priceList = ApiResponseKt.unwrapApiResponse(CartPriceRepository.this.pricesApiService.fetchPrices(currencyCode)).u(new PriceListMapper(currencyCode));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(priceList, "pricesApiService.getAllP…t()\n                    }");
                // Each fetch retries with exponential backoff starting at two seconds.
                return com.melsanor.apputils.rxjava.util.SingleRetryKt.retryWithBackoff$default(priceList, 0, new ExponentialBackoff(2L, TimeUnit.SECONDS, 0L, 0L, 0.0, 0.0, 60, null), null, null, null, 29, null);
            }
        }

        PricesInitializer() {
            super(0);
        }

        @Override
        public final io.reactivex.p<List<? extends PriceInformation>> e() {
            // Currency changes are deduplicated and an older request is dropped when a new
            // currency arrives; errors become an empty list, and the last list is replayed to
            // every subscriber.
            return CartPriceRepository.this.userInformationRepository.getUserInfo().X(CurrencyCodeExtractor.INSTANCE).z().t0(new PriceResponseRepositoryCall()).E(new io.reactivex.e0.g_2() {
                public final void accept(List<PriceInformation> list) {
                    CartPriceRepository cartPriceRepository = CartPriceRepository.this;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
                    // True only when the latest list has at least one entry.
                    cartPriceRepository.hasPrices = !list.isEmpty();
                }

                @Override
                public void accept(Object o) {
                    accept((List) o);
                }
            }).k0(kotlin.collections.m.f()).f0(1).z0();
        }
    }
}
