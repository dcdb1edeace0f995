/*
 * Supplies the sent-cards list and postcard deletion to the presenter. The constructor builds one
 * stream up front. Each list of postcard sizes switches to a fresh subscription on the card
 * summaries, and each summary list is mapped to copies of the cards that carry the bleed ratio of
 * the size matched to their format. The stream delivers on MainThreadScheduler. Deletion builds
 * one Completable per UUID and runs them in sequence on the io scheduler.
 */
package se.zendeno.postcards.profile.sentcardslist.mvp;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.SentPostcard;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

/**
 * Implementation of [SentCardsModel]
 */
public final class SentCardsModelImpl implements SentCardsModel {
    private final PostcardRepository postcardsRepository;

    /**
     * Built once in the constructor and returned as is, so every observer gets this same stream
     * object; whether subscribers share upstream work depends on the repository streams.
     */
    private final Observable<List<SentPostcard>> sentPostcards;

    @Override
    public Observable<List<SentPostcard>> observeSentPostcards() {
        return this.sentPostcards;
    }

    @Override
    public Completable deletePostcards(List<UUID> uuids) {
        Intrinsics.checkNotNullParameter(uuids, "uuids");
        Collection<Completable> deletions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uuids, 10));
        // deletePostcard is called for every UUID here, before anything subscribes. An empty list
        // yields no Completables, and the concat below then completes at once.
        for (UUID uuid : uuids) {
            deletions.add(postcardsRepository.deletePostcard(uuid));
        }
        // concat subscribes to the deletions one at a time in list order, so each starts only
        // after the previous one completes. An error stops the chain and leaves the remaining
        // postcards undeleted. Subscription moves to the io scheduler, and the outcome is observed
        // on MainThreadScheduler.
        Completable completable =
                Completable.concat(deletions).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.concat(\n    …nsureMainThreadScheduler)");
        return completable;
    }

    public SentCardsModelImpl(
            final PostcardRepository postcardsRepository,
            PostcardSizeRepository postcardSizeRepository) {
        Intrinsics.checkNotNullParameter(postcardsRepository, "postcardsRepository");
        Intrinsics.checkNotNullParameter(postcardSizeRepository, "postcardSizeRepository");
        this.postcardsRepository = postcardsRepository;
        // switchMap drops the previous card-summary subscription whenever a new size list arrives,
        // so cards are matched against the most recent sizes.
        Observable<List<SentPostcard>> observable =
                postcardSizeRepository.getPostcardSizes()
                        .switchMap(
                                new Function<List<PostcardSize>, ObservableSource<? extends List<SentPostcard>>>() {
                                    @Override
                                    public final ObservableSource<? extends List<SentPostcard>> apply(
                                            final List<PostcardSize> sizes) {
                                        Intrinsics.checkNotNullParameter(sizes, "sizes");
                                        Observable<List<SentPostcard>> postcards =
                                                SentCardsModelImpl.this.postcardsRepository
                                                        .observeCardSummaries()
                                                        .map(new Function<Iterable<SentPostcard>, List<SentPostcard>>() {
                                                            @Override
                                                            public final List<SentPostcard> apply(Iterable<SentPostcard> it) {
                                                                Intrinsics.checkNotNullParameter(it, "it");
                                                                Collection<SentPostcard> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
                                                                for (SentPostcard card : it) {
                                                                    // The sizes list is captured from the enclosing
                                                                    // switchMap call and stays the same for every card
                                                                    // in this summary list.
                                                                    Iterable<PostcardSize> iterable = sizes;
                                                                    Intrinsics.checkNotNullExpressionValue(iterable, "sizes");
                                                                    // Pick the first size that fits the card's format
                                                                    Iterator<PostcardSize> sizeIterator = iterable.iterator();
                                                                    Object found;
                                                                    do {
                                                                        // If the sizes run out, found stays null and the
                                                                        // checkNotNull below throws. Inside map, that throw
                                                                        // becomes an error on the stream, which the
                                                                        // presenter sends to ErrorReporting.
                                                                        if (!sizeIterator.hasNext()) {
                                                                            found = null;
                                                                            break;
                                                                        }
                                                                        found = sizeIterator.next();
                                                                        PostcardSize size = (PostcardSize) found;
                                                                        // Example: for sizes [first, second] where only the
                                                                        // second is named A5, a non-square card skips the
                                                                        // first and takes the second. A SQUARE card instead
                                                                        // takes the first size whose isA51 returns true,
                                                                        // whatever its name.
                                                                        if (card.getFormat() == PostcardFormat.SQUARE) {
                                                                            if (size.isA51()) {
                                                                                break;
                                                                            }
                                                                        } else if (size.getName() == PostcardSizeName.A5) {
                                                                            break;
                                                                        }
                                                                    } while (true);
                                                                    Intrinsics.checkNotNull(found);
                                                                    // The card is copied rather than changed, and the
                                                                    // matched size's getBleedRatio is passed in as the
                                                                    // new bleed value.
                                                                    arrayList.add(SentPostcard.copy$default(card, null, null, null, null, null, 0, ((PostcardSize) found).getBleedRatio(), 63, null));
                                                                }
                                                                return (List<SentPostcard>) arrayList;
                                                            }
                                                        });
                                        Intrinsics.checkNotNullExpressionValue(postcards, "map { it.map(transform) }");
                                        return postcards;
                                    }
                                })
                        .observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(observable, "postcardSizeRepository.p…nsureMainThreadScheduler)");
        this.sentPostcards = observable;
    }
}
