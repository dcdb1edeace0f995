/*
 * RxJava map step that picks, from a list of premade card categories, the images of the category
 * whose key carries the id given at construction. The typed apply does the work, and the Object
 * overload, which RxJava calls, only casts and delegates to it.
 */
package se.zendeno.postcards.repositories;

import java.util.Iterator;
import java.util.List;

import se.zendeno.postcards.data.CardCategory;

final class CategoryImagesMapper<T, R> implements io.reactivex.functions.Function {
  final int categoryId;

  CategoryImagesMapper(int categoryId) {
    this.categoryId = categoryId;
  }

    public final List<CardCategory.PremadeCardCategory.PremadeCard> apply(List<CardCategory.PremadeCardCategory> categories) {
      List<CardCategory.PremadeCardCategory.PremadeCard> images;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categories, "categories");
      CardCategory.PremadeCardCategory premadeCardCategory = null;
      Iterator<CardCategory.PremadeCardCategory> it = categories.iterator();
      while (true) {
        if (!it.hasNext()) {
          break;
        }

        final CardCategory.PremadeCardCategory next = it.next();
        // The scan stops at the first category with this id, so if two categories share an id,
        // only the earlier one's images are returned.
        boolean matches = next.getKey().getCategoryId() == this.categoryId;
        if (matches) {
          premadeCardCategory = next;
          break;
        }
      }
      CardCategory.PremadeCardCategory category = premadeCardCategory;
      // No match, or a match whose image list is null, gives an empty list instead of an error.
      // For example, asking for any id while the state is Loading gives an empty list, because the
      // upstream category list is empty.
      return (category == null || (images = category.getImages()) == null) ? kotlin.collections.CollectionsKt.emptyList() : images;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object o) {
      return apply((List) o);
    }
  }
