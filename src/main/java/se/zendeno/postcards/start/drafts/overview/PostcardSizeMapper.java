/*
 * Rx mapping function for the drafts screen that gives each draft the bleed ratio of a matching
 * postcard size. The size list is fixed at construction. For each draft the sizes are scanned in
 * order and the first match wins. The draft is copied with that size's bleed ratio, and the copies
 * keep the input order.
 */
package se.zendeno.postcards.start.drafts.overview;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import se.zendeno.postcards.data.PostcardDraft;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.PostcardSizeName;

public final class PostcardSizeMapper<T, R> implements Function {
  final List sizes;

  public final List apply(Iterable it) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // The output list is presized to the number of drafts, or to 10 when the input is not a
    // Collection.
    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
    for (PostcardDraft draft : (Iterable<PostcardDraft>) it) {
      Iterable candidates = this.sizes;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(candidates, "sizes");
      Iterator iterator = candidates.iterator();
      Object match;
      PostcardSize size;
      // Square drafts take the size flagged as square, all other drafts the A5 size
      do {
        if (!iterator.hasNext()) {
          match = null;
          break;
        }
        match = iterator.next();
        size = (PostcardSize) match;
      } while (draft.getFormat() == PostcardFormat.SQUARE ? !size.isA51() : size.getName() != PostcardSizeName.A5);
      // When no size matches, match is null and this check throws inside map, which fails the
      // drafts stream. The size list must therefore hold a match for every draft format present.
      kotlin.jvm.internal.Intrinsics.checkNotNull(match);
      list.add(PostcardDraft.copy$default(draft, null, null, null, null, null, ((PostcardSize) match).getBleedRatio(), 31, null));
    }
    return list;
  }

  public PostcardSizeMapper(List sizes) {
    this.sizes = sizes;
  }

  @Override
  public Object apply(Object o) {
    return apply((Iterable) o);
  }
}
