/*
 * RxJava map step that builds an id-to-card map holding only those premade cards whose ids are in
 * the set given at construction. All categories are flattened lazily into a single sequence of
 * cards, filtered by set membership, and the matches are copied into a LinkedHashMap in the order
 * they are met.
 */
package se.zendeno.postcards.repositories;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.zendeno.postcards.data.CardCategory;

final class ImagesByIdsMapper<T, R> implements io.reactivex.functions.Function {
  final Set imageIds;

  ImagesByIdsMapper(Set set) {
    this.imageIds = set;
  }

    public final Map<String, CardCategory.PremadeCardCategory.PremadeCard> apply(List<CardCategory.PremadeCardCategory> categoryList) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoryList, "categoryList");
      // Local predicate that checks membership in the mapper's id set.
      final class ImageIdFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

        ImageIdFilter() {
          super(1);
        }

        public final boolean matches(CardCategory.PremadeCardCategory.PremadeCard it) {
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
          return ImagesByIdsMapper.this.imageIds.contains(it.getId());
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object $receiver) {
          return matches((CardCategory.PremadeCardCategory.PremadeCard) $receiver);
        }
      }
      // Nothing is evaluated until the loop below iterates, and an empty id set makes every card
      // fail the filter, which gives an empty map.
      kotlin.sequences.Sequence images = kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.flatMap(kotlin.collections.CollectionsKt.asSequence(categoryList), new CategoryImagesFunction()), new ImageIdFilter());
      Map<String, CardCategory.PremadeCardCategory.PremadeCard> map = new LinkedHashMap<>();
      for (Iterator iterator = images.iterator(); iterator.hasNext();) {
        CardCategory.PremadeCardCategory.PremadeCard image = (CardCategory.PremadeCardCategory.PremadeCard) iterator.next();
        // A card id found in two categories keeps its first position but holds the later card:
        // with ids a and b, and a listed twice, the map has a then b, and a maps to the second
        // card.
        map.put(image.getId(), image);
      }
      return map;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object o) {
      return apply((List) o);
    }
  }
