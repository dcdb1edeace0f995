/*
 * Combines the postcard size list with the stream of sent card summaries so that each card gets
 * its bleed ratio. Each call to getSentPostcards builds a new chain. Whenever the size repository
 * emits, switchMap drops the current card subscription and subscribes again, mapping every card
 * list through a PostcardSizeMapper that holds the latest sizes. Results are delivered on the main
 * thread.
 */
package se.zendeno.postcards.profile.sentpostcards;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.SentPostcard;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.PostcardRepository;

public final class SentPostcardsModelImpl implements SentPostcardsModel {
    private final PostcardRepository postcardsRepository;
    private final PostcardSizeRepository postcardSizeRepository;

    public SentPostcardsModelImpl(PostcardRepository postcardsRepository, PostcardSizeRepository postcardSizeRepository) {
        Intrinsics.checkNotNullParameter(postcardsRepository, "postcardsRepository");
        Intrinsics.checkNotNullParameter(postcardSizeRepository, "postcardSizeRepository");
        this.postcardsRepository = postcardsRepository;
        this.postcardSizeRepository = postcardSizeRepository;
    }

    /**
     * Static accessor the anonymous switchMap function uses to read the private repository field.
     */
    public static final PostcardRepository access$getPostcardsRepository$p(SentPostcardsModelImpl $this) {
        return $this.postcardsRepository;
    }

    @Override
    public Observable<List<SentPostcard>> getSentPostcards() {
        // With switchMap, once new sizes arrive no card list is emitted that was mapped with the
        // older size list. A merging operator would keep the old inner stream alive and could
        // still emit such lists.
        Observable<List<SentPostcard>> sentPostcards = this.postcardSizeRepository.getPostcardSizes().switchMap(new Function<List<PostcardSize>, ObservableSource<? extends List<SentPostcard>>>() {
            @Override
            public final ObservableSource<? extends List<SentPostcard>> apply(List<PostcardSize> sizes) {
                Intrinsics.checkNotNullParameter(sizes, "sizes");
                // Example: if sizes [A, B] are followed by [C], every card emission after [C] is
                // mapped using [C] only.
                Observable<List<SentPostcard>> cards = SentPostcardsModelImpl.access$getPostcardsRepository$p(SentPostcardsModelImpl.this).observeCardSummaries().map(new PostcardSizeMapper<>(sizes));
                Intrinsics.checkNotNullExpressionValue(cards, "map { it.map(transform) }");
                return cards;
            }
        }).observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(sentPostcards, "postcardSizeRepository.p…nsureMainThreadScheduler)");
        return sentPostcards;
    }
}
