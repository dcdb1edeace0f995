/*
 * Layout transform for the crop setting. A SecondaryDividerLayout comes back with its secondary
 * divider ratio set to the stored ratio; any other layout comes back unchanged. For example, with
 * ratio 0.4 and a SecondaryDividerLayout the result is withSecondaryDividerRatio(0.4).
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import se.zendeno.postcards.data.PostcardLayout;

final class CropPercentageLayoutUpdate extends Lambda<PostcardLayout> implements Function1<PostcardLayout, PostcardLayout> {
  final float ratio;

  @Override
  public final PostcardLayout invoke(PostcardLayout it) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    PostcardLayout.SecondaryDividerLayout dividerLayout =
        it instanceof PostcardLayout.SecondaryDividerLayout ? (PostcardLayout.SecondaryDividerLayout) it : null;
    // Any non-SecondaryDividerLayout skips this block and is returned as the same object it came
    // in as.
    if (dividerLayout != null) {
      PostcardLayout updatedLayout = dividerLayout.withSecondaryDividerRatio(this.ratio);
      // A null result from withSecondaryDividerRatio keeps the original layout, so invoke never
      // returns null for a non-null input.
      if (updatedLayout != null) {
        it = updatedLayout;
      }
    }

    return it;
  }

  CropPercentageLayoutUpdate(float ratio) {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
    this.ratio = ratio;
  }
}
