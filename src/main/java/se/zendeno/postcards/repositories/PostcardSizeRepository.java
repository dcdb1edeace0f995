/*
 * Keeps the list of available postcard sizes and answers lookups by format or by name. Sizes are
 * fetched from the card size API through a lazily created, replayed Single that retries on network
 * failure and pushes its result into a BehaviorSubject. Every public read goes through that
 * subject. Until a fetch delivers a list, getPostcardSizes and the lookups built on it work from
 * the default allCardSizes list, while observeNonEmptySizes waits.
 */
package se.zendeno.postcards.repositories;

import android.content.Context;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;
import com.melsanor.apputils.rxjava.util.ExponentialBackoff;
import com.melsanor.apputils.rxjava.util.SingleRetryKt;

import java.util.List;
import java.util.concurrent.TimeUnit;

import se.zendeno.postcards.common.extensions.ApiResponseKt;
import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.network.postcardsapi.CardSizesRepository;

public final class PostcardSizeRepository {
    private final Context context;
    private final CardSizesRepository cardSizeApi;
    /**
     * Starts as an empty list, so subscribers always get a value at once; an empty value means no
     * sizes have been fetched yet.
     */
    private final io.reactivex.subjects.BehaviorSubject<List<PostcardSize>> currentPostcardSizes = io.reactivex.subjects.BehaviorSubject.createDefault(kotlin.collections.CollectionsKt.emptyList());
    private final kotlin.Lazy lazyCardSizes;

    public PostcardSizeRepository(Context context, final CardSizesRepository cardSizeApi) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardSizeApi, "cardSizeApi");
        this.context = context;
        this.cardSizeApi = cardSizeApi;
        // lazy builds the fetch Single on first use and returns that same Single afterwards.
        this.lazyCardSizes = kotlin.LazyKt.lazy(new CardSizesLoader());
    }

    public final io.reactivex.Single<Float> getPostcardBleedPercentage(PostcardFormat postcardFormat) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postcardFormat, "postcardFormat");
        // Resolves the size for the format, then reads its bleed ratio; fails with the same errors
        // as getPostcardSizeByFormat.
        io.reactivex.Single<Float> u = getPostcardSizeByFormat(postcardFormat).map(BleedPercentageMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(u, "getPostcardSizeForRender\u2026ap { it.bleedPercentage }");
        return u;
    }

    public final io.reactivex.Observable<List<PostcardSize>> getPostcardSizes() {
        // An empty value is replaced by the defaults before sorting, so this stream emits the
        // defaults until a fetch completes.
        io.reactivex.Observable<List<PostcardSize>> X = this.currentPostcardSizes.map(EmptyListToDefaultMapper.INSTANCE).map(SortSizesByNameMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(X, "_currentPostcardSizes\n  \u2026es.sortedBy { it.name } }");
        return X;
    }

    public final io.reactivex.Observable<List<PostcardSize>> observeNonEmptySizes() {
        // Drops empty lists instead of substituting defaults, so nothing is emitted until a
        // non-empty list arrives.
        io.reactivex.Observable<List<PostcardSize>> X = this.currentPostcardSizes.filter(NonEmptyListPredicate.INSTANCE).map(NonEmptySortedSizesMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(X, "_currentPostcardSizes\n  \u2026es.sortedBy { it.name } }");
        return X;
    }

    public final void refreshSizes() {
        // Errors go to ErrorReporting and success is ignored. Because the Single is shared and
        // replayed, only the first call starts a request, and later calls get the replayed
        // outcome.
        fetchSizes().subscribe(NoOpCallbacks.INSTANCE, new ErrorReportingConsumer<>(ErrorReporting.INSTANCE));
    }

    private final io.reactivex.Single<List<PostcardSize>> fetchSizes() {
        return (io.reactivex.Single) this.lazyCardSizes.getValue();
    }

    public final io.reactivex.Single<PostcardSize> getPostcardSizeByFormat(PostcardFormat postcardFormat) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postcardFormat, "postcardFormat");
        // firstOrError reads the subject's current value once; before a fetch this searches the
        // defaults. A missing size fails the Single with SizeByFormatMapper's
        // IllegalStateException.
        io.reactivex.Single<PostcardSize> J = getPostcardSizes().map(new SizeByFormatMapper<>(postcardFormat)).firstOrError();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(J, "postcardSizes\n          \u2026          .firstOrError()");
        return J;
    }

    public final io.reactivex.Single<PostcardSize> getPostcardSizeByName(PostcardSizeName postcardSizeName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postcardSizeName, "postcardSizeName");
        // Same pattern by name; an absent name fails with NoSuchElementException.
        io.reactivex.Single<PostcardSize> J = getPostcardSizes().map(new SizeByNameMapper<>(postcardSizeName)).firstOrError();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(J, "postcardSizes\n          \u2026          .firstOrError()");
        return J;
    }

    final class CardSizesLoader extends kotlin.jvm.internal.Lambda<io.reactivex.Single<List<PostcardSize>>> implements kotlin.jvm.functions.Function0<io.reactivex.Single<List<PostcardSize>>> {
        CardSizesLoader() {
            super(0);
        }

        // Loads the sizes with retries and pushes every loaded list into currentPostcardSizes.
        @Override
        public final io.reactivex.Single<List<PostcardSize>> invoke() {
            // Unwraps the API response, then converts it to PostcardSize values with
            // SupportedCardSizesMapper.
            io.reactivex.Single uVar = ApiResponseKt.unwrapApiResponse(PostcardSizeRepository.this.cardSizeApi.getCardSizes()).map(SupportedCardSizesMapper.INSTANCE);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uVar, "cardSizeApi.getCardSizes\u2026rdFormats()\n            }");
            final PostcardSizeRepository postcardSizeRepository = PostcardSizeRepository.this;
            // Retries through retryNetworkRequest with an ExponentialBackoff set up with 2
            // seconds, using the stored context. replay(1).autoConnect() subscribes upstream on
            // the first subscriber only and hands the kept list to later subscribers, so the
            // request and the doOnNext side effect run once.
            return SingleRetryKt.retryNetworkRequest$default(uVar, postcardSizeRepository.context, new ExponentialBackoff(2L, TimeUnit.SECONDS, 0L, 0L, 0.0d, 0.0d, 60, null), null, 0, null, null, 60, null).toObservable().doOnNext(new io.reactivex.functions.Consumer<List<PostcardSize>>() {
                @Override
                public final void accept(List<PostcardSize> it) {
                    io.reactivex.subjects.BehaviorSubject behaviorSubject;
                    behaviorSubject = postcardSizeRepository.currentPostcardSizes;
                    // onNext replaces the subject's value, so every stream built on
                    // currentPostcardSizes re-emits with the fetched list.
                    behaviorSubject.onNext(it);
                }
            }).replay(1).autoConnect().firstOrError();
        }
    }
}
