package se.zendeno.postcards.repositories;

import android.content.Context;

import com.melsanor.apputils.rxjava.util.Consumers;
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

/**
 * Holds the latest loaded card sizes and answers size lookups by format or name.
 */
public final class PostcardSizeRepository {
    private final Context context;
    private final CardSizesRepository cardSizeApi;
    /**
     * Starts with an empty list; readers see the default sizes until a load replaces it.
     */
    private final io.reactivex.m0.a<List<PostcardSize>> currentPostcardSizes = io.reactivex.m0.a.B0(kotlin.collections.m.f());
    private final kotlin.f_2 lazyCardSizes;

    public PostcardSizeRepository(Context context, final CardSizesRepository cardSizeApi) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardSizeApi, "cardSizeApi");
        this.context = context;
        this.cardSizeApi = cardSizeApi;
        // The loader runs lazily, so the network request is built at most once per repository.
        this.lazyCardSizes = kotlin.h_2.b(new CardSizesLoader());
    }

    /**
     * Yields the bleed percentage of the size chosen for the given format.
     */
    public final io.reactivex.x<Float> getPostcardBleedPercentage(PostcardFormat postcardFormat) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postcardFormat, "postcardFormat");
        io.reactivex.x<Float> u = getPostcardSizeByFormat(postcardFormat).u(BleedPercentageMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(u, "getPostcardSizeForRender\u2026ap { it.bleedPercentage }");
        return u;
    }

    /**
     * An empty current list is replaced by all default card sizes before sorting by name.
     */
    public final io.reactivex.p<List<PostcardSize>> getPostcardSizes() {
        io.reactivex.p<List<PostcardSize>> X = this.currentPostcardSizes.X(EmptyListToDefaultMapper.INSTANCE).X(SortSizesByNameMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(X, "_currentPostcardSizes\n  \u2026es.sortedBy { it.name } }");
        return X;
    }

    /**
     * Skips empty lists instead of substituting defaults, so subscribers wait for real loaded
     * sizes.
     */
    public final io.reactivex.p<List<PostcardSize>> observeNonEmptySizes() {
        io.reactivex.p<List<PostcardSize>> X = this.currentPostcardSizes.I(NonEmptyListPredicate.INSTANCE).X(NonEmptySortedSizesMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(X, "_currentPostcardSizes\n  \u2026es.sortedBy { it.name } }");
        return X;
    }

    /**
     * Failures are only reported, never rethrown; callers get no signal that refreshing failed.
     */
    public final void refreshSizes() {
        fetchSizes().B(Consumers.emptyConsumer(), new ErrorReportingConsumer<>(ErrorReporting.INSTANCE));
    }

    /**
     * Returns the same lazily built request each time, so repeated refreshes reuse it.
     */
    private final io.reactivex.x<List<PostcardSize>> fetchSizes() {
        return (io.reactivex.x) this.lazyCardSizes.getValue();
    }

    /**
     * Fails if the size list holds no size matching the format.
     */
    public final io.reactivex.x<PostcardSize> getPostcardSizeByFormat(PostcardFormat postcardFormat) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postcardFormat, "postcardFormat");
        io.reactivex.x<PostcardSize> J = getPostcardSizes().X(new SizeByFormatMapper<>(postcardFormat)).J();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(J, "postcardSizes\n          \u2026          .firstOrError()");
        return J;
    }

    /**
     * Fails with NoSuchElementException if no size has that name.
     */
    public final io.reactivex.x<PostcardSize> getPostcardSizeByName(PostcardSizeName postcardSizeName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postcardSizeName, "postcardSizeName");
        io.reactivex.x<PostcardSize> J = getPostcardSizes().X(new SizeByNameMapper<>(postcardSizeName)).J();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(J, "postcardSizes\n          \u2026          .firstOrError()");
        return J;
    }

    final class CardSizesLoader extends kotlin.jvm.internal.Lambda<io.reactivex.x<List<PostcardSize>>> implements kotlin.jvm.functions.Function0<io.reactivex.x<List<PostcardSize>>> {
        CardSizesLoader() {
            super(0);
        }

        // Loads the sizes with retries and pushes every loaded list into currentPostcardSizes.
        @Override
        public final io.reactivex.x<List<PostcardSize>> e() {
            // Sizes come from the card sizes response, converted to the supported card formats.
            io.reactivex.x uVar = ApiResponseKt.unwrapApiResponse(PostcardSizeRepository.this.cardSizeApi.getCardSizes()).u(SupportedCardSizesMapper.INSTANCE);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uVar, "cardSizeApi.getCardSizes\u2026rdFormats()\n            }");
            final PostcardSizeRepository postcardSizeRepository = PostcardSizeRepository.this;
            // Retries start with a two-second exponential backoff; each loaded list is pushed to
            // subscribers of currentPostcardSizes.
            return SingleRetryKt.retryWithBackoff(uVar, postcardSizeRepository.context, new ExponentialBackoff(2L, TimeUnit.SECONDS, 0L, 0L, 0.0d, 0.0d, 60, null), null, 0, null, null, 60, null).F().E(new io.reactivex.e0.g_2<List<PostcardSize>>() {
                @Override
                public final void accept(List<PostcardSize> it) {
                    io.reactivex.m0.a behaviorSubject;
                    behaviorSubject = postcardSizeRepository.currentPostcardSizes;
                    behaviorSubject.e(it);
                }
            }).f0(1).z0().J();
        }
    }
}
