/*
 * Layout transform for the bleed setting. A PrimaryDividerLayout comes back with its primary
 * divider ratio set to the stored ratio; any other layout comes back unchanged. For example, with
 * ratio 0.3 and a PrimaryDividerLayout the result is withPrimaryDividerRatio(0.3).
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import se.zendeno.postcards.data.PostcardLayout;

final class BleedPercentageLayoutUpdate extends Lambda<PostcardLayout> implements Function1<PostcardLayout, PostcardLayout> {
  final float ratio;

  @Override
  public final PostcardLayout invoke(PostcardLayout it) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    PostcardLayout.PrimaryDividerLayout dividerLayout =
        it instanceof PostcardLayout.PrimaryDividerLayout ? (PostcardLayout.PrimaryDividerLayout) it : null;
    // Any non-PrimaryDividerLayout skips this block and is returned as the same object it came in
    // as.
    if (dividerLayout != null) {
      PostcardLayout updatedLayout = dividerLayout.withPrimaryDividerRatio(this.ratio);
      // A null result from withPrimaryDividerRatio keeps the original layout, so invoke never
      // returns null for a non-null input.
      if (updatedLayout != null) {
        it = updatedLayout;
      }
    }

    return it;
  }

  BleedPercentageLayoutUpdate(float ratio) {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
    this.ratio = ratio;
  }
}
