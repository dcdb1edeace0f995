package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import kotlin.jvm.b.l;
import kotlin.jvm.c.m;

import se.zendeno.postcards.data.PostcardLayout;

/**
 * Replaces the secondary divider ratio; any other layout, or a null result from
 * withSecondaryDividerRatio, is returned unchanged.
 */
final class CropPercentageLayoutUpdate extends m<PostcardLayout> implements l<PostcardLayout, PostcardLayout> {
  final float ratio;

  @Override
  public final PostcardLayout o(PostcardLayout it) {
    kotlin.jvm.c.l.f(it, "it");
    PostcardLayout.SecondaryDividerLayout dividerLayout =
        it instanceof PostcardLayout.SecondaryDividerLayout ? (PostcardLayout.SecondaryDividerLayout) it : null;
    if (dividerLayout != null) {
      PostcardLayout updatedLayout = dividerLayout.withSecondaryDividerRatio(this.ratio);
      if (updatedLayout != null) {
        it = updatedLayout;
      }
    }

    return it;
  }

  CropPercentageLayoutUpdate(float ratio) {
    super(1);
    this.ratio = ratio;
  }
}
