package se.zendeno.postcards.repositories;

import se.zendeno.postcards.data.CardCategory;

public final class CategoryImagesFunction2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

  public CategoryImagesFunction2() {
    super(1);
  }

  @Override // kotlin.jvm.functions.Function1
  public final kotlin.sequences.Sequence invoke(Object category) {
    // Gives the images of one category, so ImagesByIdsMapper can flatten all categories.
    return kotlin.collections.CollectionsKt.asSequence(((CardCategory.PremadeCardCategory) category).getImages());
  }
}
