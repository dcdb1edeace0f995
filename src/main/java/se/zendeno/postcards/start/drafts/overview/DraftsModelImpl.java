package se.zendeno.postcards.start.drafts.overview;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.p;
import io.reactivex.t;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import kotlin.collections.m;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardDraft;
import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

/**
 * Joins postcard sizes with stored drafts so each draft carries the bleed ratio of its matching
 * size.
 */
public final class DraftsModelImpl implements DraftsModel {
  private final PostcardRepository postcardsRepository;
  private final p<List<PostcardDraft>> drafts;

  @Override
  public io.reactivex.a deleteDrafts(List<UUID> uuids) {
    Intrinsics.checkNotNullParameter(uuids, "uuids");
    // One deletion completable per uuid, kept in input order; an empty list gives a completable
    // that completes at once.
    Collection deletions = new ArrayList<>(m.n(uuids, 10));
    for (UUID uuid : uuids) {
      deletions.add(this.postcardsRepository.deletePostcard(uuid));
    }

    // The deletions run one after another on the io scheduler, and the first failure stops the
    // rest; completion is observed on the main thread.
    io.reactivex.a completable = io.reactivex.a.j(deletions).I(io.reactivex.l0.a.c()).z(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(completable, "Completable.concat(\n    \u2026nsureMainThreadScheduler)");
    return completable;
  }

  @Override
  public p<List<PostcardDraft>> getDrafts() {
    return this.drafts;
  }

  public DraftsModelImpl(PostcardRepository postcardsRepository, PostcardSizeRepository postcardSizeRepository) {
    Intrinsics.checkNotNullParameter(postcardsRepository, "postcardsRepository");
    Intrinsics.checkNotNullParameter(postcardSizeRepository, "postcardSizeRepository");
    this.postcardsRepository = postcardsRepository;
    // Each new sizes list switches to a fresh drafts subscription, so drafts are always mapped
    // with the latest sizes and stale mappings are dropped.
    p draftsWithSizes = postcardSizeRepository.getPostcardSizes().q0(new io.reactivex.e0.l() {
      public final t<? extends List<PostcardDraft>> apply(List<PostcardSize> sizes) {
        Intrinsics.checkNotNullParameter(sizes, "sizes");
        p mapped = getPostcardsRepository(DraftsModelImpl.this).observeDraftsWithImages().X(new PostcardSizeMapper<>(sizes));
        Intrinsics.checkNotNullExpressionValue(mapped, "map { it.map(transform) }");
        return mapped;
      }

      @Override
      public Object apply(Object o) {
        return apply((List) o);
      }
    }).Y(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(draftsWithSizes, "postcardSizeRepository.p\u2026nsureMainThreadScheduler)");
    this.drafts = draftsWithSizes;
  }

  /**
   * Static accessor used by the inner function to reach the private repository.
   */
  public static final PostcardRepository getPostcardsRepository(DraftsModelImpl model) {
    return model.postcardsRepository;
  }

}
