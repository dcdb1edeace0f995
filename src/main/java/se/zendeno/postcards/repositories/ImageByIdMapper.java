package se.zendeno.postcards.repositories;

import java.util.Iterator;
import java.util.List;

import se.zendeno.postcards.data.CardCategory;

/**
 * RxJava map step that finds the premade card with the id given at construction in all categories.
 * A missing card throws instead of returning null.
 */
final class ImageByIdMapper<T, R> implements io.reactivex.functions.Function {
  final String imageId;

  ImageByIdMapper(String imageId) {
    this.imageId = imageId;
  }

    public final CardCategory.PremadeCardCategory.PremadeCard apply(List<CardCategory.PremadeCardCategory> categoryList) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoryList, "categoryList");
      CardCategory.PremadeCardCategory.PremadeCard premadeCard;
      Object obj;
      // Lazily flattens every category's images in list order. The scan stops at the first card
      // with the id, so a later duplicate is never reached.
      Iterator it = kotlin.sequences.SequencesKt.flatMap(kotlin.collections.CollectionsKt.asSequence(categoryList), new CategoryImagesFunction()).iterator();
      while (true) {
        if (!it.hasNext()) {
          obj = null;
          break;
        }

        obj = it.next();
        if (kotlin.jvm.internal.Intrinsics.areEqual(((CardCategory.PremadeCardCategory.PremadeCard) obj).getId(), this.imageId)) {
          break;
        }
      }
      CardCategory.PremadeCardCategory.PremadeCard premadeCard2 = (CardCategory.PremadeCardCategory.PremadeCard) obj;
      if (premadeCard2 != null) {
        premadeCard = premadeCard2;
      } else {
        String message = "Couldn't find image with id " + this.imageId;
        // Thrown also when the list is empty, as it is for an Error state, so a downstream
        // subscriber gets an error rather than a value.
        throw new IllegalArgumentException(message.toString());
      }
      return premadeCard;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object o) {
      return apply((List) o);
    }
  }
