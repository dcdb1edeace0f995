/*
 * Flat-map step for card lookups: it casts its argument to a premade card category and returns
 * that category's images as a lazy sequence, so mappers can walk every card across all categories.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.data.CardCategory;

public final class CategoryImagesFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

  public CategoryImagesFunction() {
    super(1);
  }

  @Override // kotlin.jvm.functions.Function1
  public final kotlin.sequences.Sequence invoke(Object category) {
    return kotlin.collections.CollectionsKt.asSequence(((CardCategory.PremadeCardCategory) category).getImages());
  }
}
