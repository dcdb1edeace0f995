/*
 * Supplies the drafts screen with postcard drafts that carry a bleed ratio, and deletes drafts in
 * bulk. The constructor builds one shared drafts stream. Each size list from the size repository
 * switches to the repository's draft stream, and every draft list is mapped through
 * PostcardSizeMapper. Results arrive on the main thread. Deletion asks the repository for one
 * Completable per UUID and runs them one after another on the IO scheduler.
 */
package se.zendeno.postcards.start.drafts.overview;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardDraft;
import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

public final class DraftsModelImpl implements DraftsModel {
  private final PostcardRepository postcardsRepository;
  private final Observable<List<PostcardDraft>> drafts;

  @Override
  public io.reactivex.Completable deleteDrafts(List<UUID> uuids) {
    Intrinsics.checkNotNullParameter(uuids, "uuids");
    // collectionSizeOrDefault presizes the list to the number of UUIDs, or to 10 when the argument
    // is not a Collection.
    Collection deletions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uuids, 10));
    for (UUID uuid : uuids) {
      deletions.add(this.postcardsRepository.deletePostcard(uuid));
    }

    // concat starts each deletion only after the previous one completes, so a failure skips the
    // remaining UUIDs. An empty list completes at once. The work is subscribed on the IO
    // scheduler, and completion or error is delivered on the main thread.
    io.reactivex.Completable completable = io.reactivex.Completable.concat(deletions).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(completable, "Completable.concat(\n    \u2026nsureMainThreadScheduler)");
    return completable;
  }

  @Override
  public Observable<List<PostcardDraft>> getDrafts() {
    return this.drafts;
  }

  public DraftsModelImpl(PostcardRepository postcardsRepository, PostcardSizeRepository postcardSizeRepository) {
    Intrinsics.checkNotNullParameter(postcardsRepository, "postcardsRepository");
    Intrinsics.checkNotNullParameter(postcardSizeRepository, "postcardSizeRepository");
    this.postcardsRepository = postcardsRepository;
    // switchMap drops the draft subscription built for the previous size list, so each new size
    // list replaces the one used for mapping.
    Observable draftsWithSizes = postcardSizeRepository.getPostcardSizes().switchMap(new io.reactivex.functions.Function() {
      public final ObservableSource<? extends List<PostcardDraft>> apply(List<PostcardSize> sizes) {
        Intrinsics.checkNotNullParameter(sizes, "sizes");
        // Every draft list emitted by the repository is mapped with the sizes captured for this
        // inner stream.
        Observable mapped = getPostcardsRepository(DraftsModelImpl.this).observeDraftsWithImages().map(new PostcardSizeMapper<>(sizes));
        Intrinsics.checkNotNullExpressionValue(mapped, "map { it.map(transform) }");
        return mapped;
      }

      @Override
      public Object apply(Object o) {
        return apply((List) o);
      }
    }).observeOn(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(draftsWithSizes, "postcardSizeRepository.p\u2026nsureMainThreadScheduler)");
    this.drafts = draftsWithSizes;
  }

  /**
   * Static accessor that lets the anonymous Function class read the private repository field.
   */
  public static final PostcardRepository getPostcardsRepository(DraftsModelImpl model) {
    return model.postcardsRepository;
  }

}
