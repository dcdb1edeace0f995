/*
 * Provides payment options as a shared state stream and drives checkout and payment verification
 * against the checkout API. The stream fires when refreshSubject or the current region emits, and
 * each firing switches to getOrCreateState, which emits Idle and then Available or Unavailable
 * from a fetch of payment methods for the current region. cachedState keeps that assembled
 * pipeline between firings until refresh or invalidate clears it. finalizePayment verifies an
 * order through PaymentStateMapper under two nested retry policies.
 */
package se.zendeno.postcards.repositories;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.rxjava.util.ConstantBackoff;
import com.melsanor.apputils.rxjava.util.ExponentialBackoff;
import com.melsanor.apputils.rxjava.util.SingleRetryKt;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;
import se.zendeno.postcards.common.extensions.ApiResponseKt;
import se.zendeno.postcards.data.PaymentOption;
import se.zendeno.postcards.data.Region;
import se.zendeno.postcards.network.postcardsapi.CartItem;
import se.zendeno.postcards.network.postcardsapi.CartStatus;
import se.zendeno.postcards.network.postcardsapi.CheckoutRepository;
import se.zendeno.postcards.network.postcardsapi.CheckoutResponse;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodRepository;

public final class PaymentsRepository {

    private final Observable<PaymentOptionsState> state;
    private final BehaviorSubject<Unit> refreshSubject;

    private final UserInformationRepository userInformationRepository;
    private final PaymentMethodRepository paymentsApiService;
    private final CheckoutRepository checkoutApiService;

    /**
     * Holds the assembled pipeline, not a fetched result, so each subscription to it runs the
     * fetch again; null means the next firing builds a new one.
     */
    private Observable<PaymentOptionsState> cachedState;

    public PaymentsRepository(UserInformationRepository userInformationRepository,
                              PaymentMethodRepository paymentsApiService,
                              CheckoutRepository checkoutApiService) {
        this.userInformationRepository = userInformationRepository;
        this.paymentsApiService = paymentsApiService;
        this.checkoutApiService = checkoutApiService;

        // Seeded with Unit so combineLatest fires as soon as the region first emits, without an
        // explicit refresh.
        BehaviorSubject<Unit> subject = BehaviorSubject.createDefault(Unit.INSTANCE);
        this.refreshSubject = subject;

        Observable<Unit> t1 = this.refreshSubject;

        Observable<Region> t2 = userInformationRepository.getCurrentRegion();

        // Re-emits whenever a refresh is requested or the region changes
        Observable combined = Observable.combineLatest(t1, t2, new CombineFunction<>());

        // switchMap drops the previous inner stream on each firing, so a fetch for an old region
        // no longer reaches subscribers; replay(1).autoConnect() starts upstream on the first
        // subscriber and hands later ones the latest state at once.
        Observable shared = combined.switchMap(new Function<Unit, ObservableSource<? extends PaymentOptionsState>>() {
            @Override
            public final ObservableSource<? extends PaymentOptionsState> apply(Unit it) {
                return PaymentsRepository.observeState(PaymentsRepository.this);
            }
        }).replay(1).autoConnect();

        this.state = shared;
    }

    private Single<PaymentOptionsState> fetchPaymentOptions() {
        // firstOrError takes only the region current at subscription and fails if the region
        // stream completes empty; that failure then reaches the Unavailable fallback.
        return userInformationRepository.getCurrentRegion()
                .map(RegionIsoCodeMapper.INSTANCE)
                .firstOrError()
                .flatMap(new Function<String, SingleSource<? extends List<? extends PaymentOption>>>() {
                    @Override
                    public final SingleSource<? extends List<PaymentOption>> apply(String it) {
                        return ApiResponseKt.unwrapApiResponse(PaymentsRepository.getPaymentsApiService(PaymentsRepository.this).fetchPaymentMethods(it))
                                .map(PaymentMethodsMapper.INSTANCE);
                    }
                })
                .map(ItemsToStateMapper.INSTANCE);
    }

    private Observable<PaymentOptionsState> getOrCreateState() {
        if (this.cachedState == null) {
            // Errors are reported and then replaced by Unavailable, so a failed fetch never
            // terminates the shared state stream; Idle is emitted first while the fetch runs.
            this.cachedState = fetchPaymentOptions()
                    .doOnError(ErrorReportingConsumer.INSTANCE)
                    .onErrorReturnItem(PaymentOptionsState.Unavailable.instance)
                    .toObservable()
                    .startWith(PaymentOptionsState.Idle.instance);
        }
        Observable<PaymentOptionsState> cached = this.cachedState;
        return cached;
    }

    public Single<ApiResult<CheckoutResponse>> initiateCheckout(
            String cartId,
            String appId,
            String udId,
            Region region,
            String paymentMethod,
            String email,
            List<CartItem> cartItems,
            boolean hasDiscountCoupon) {
        // The argument after hasDiscountCoupon is null; Region.GLOBAL sends the literal GLOBAL and
        // any other region its ISO code, and the currency always comes from the region, so region
        // must not be null.
        return this.checkoutApiService.checkout(
                cartId,
                appId,
                udId,
                paymentMethod,
                email,
                cartItems,
                hasDiscountCoupon,
                null,
                userInformationRepository.getCurrentLocale(),
                (region == Region.GLOBAL ? "GLOBAL" : region.getRegionIsoCode()),
                region.getCurrencyIsoCode()
        );
    }

    /**
     * Clears the cache without emitting; the new pipeline is built only at the next refresh or
     * region change.
     */
    public void invalidate() {
        this.cachedState = null;
    }

    public Completable finalizePayment(String orderId) {
        // The InProgress retry is nested inside the ApiException retry, and ignoreElement drops
        // the status so callers see only completion or the final error.
        Single result = ApiResponseKt.unwrapApiResponse(this.checkoutApiService.verifyPayment(orderId))
                .flatMap(PaymentStateMapper.INSTANCE);

        // Polls while the payment is still in progress, then retries API errors with exponential backoff
        return SingleRetryKt.retry$default(
                SingleRetryKt.retry$default(result, 0, new ConstantBackoff(2L, TimeUnit.SECONDS), null,
                        InProgressPredicate.INSTANCE, null, 21, null),
                3, new ExponentialBackoff(2L, TimeUnit.SECONDS, 0L, 0L, 0.0, 0.0, 60, null), null,
                ApiExceptionPredicate.INSTANCE, null, 20, null)

                .ignoreElement();

    }

    /**
     * Passes the call straight to the checkout API with no mapping or retry.
     */
    public Single<ApiResult<CartStatus>> getCartStatus(String cartId) {
        return this.checkoutApiService.getCartStatus(cartId);
    }

    public Observable<PaymentOptionsState> getState() {
        return this.state;
    }

    public void refresh() {
        // Clearing the cache before onNext means the switchMap, if it runs during onNext, builds a
        // new pipeline rather than reusing the old one.
        cachedState = null;
        refreshSubject.onNext(Unit.INSTANCE);
    }

    /**
     * These static accessors let the anonymous Function classes reach the private field and
     * method.
     */
    public static final PaymentMethodRepository getPaymentsApiService(PaymentsRepository repository) {
        return repository.paymentsApiService;
    }

    public static final Observable observeState(PaymentsRepository repository) {
        return repository.getOrCreateState();
    }
}
