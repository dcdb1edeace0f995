/*
 * Adapts a one-argument Kotlin function to an RxJava Function on PostcardLayout and casts its
 * result back to PostcardLayout. PostcardLayoutPresenter uses it to map the current layout.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import se.zendeno.postcards.data.PostcardLayout;

final class LayoutFunction<T, R> implements io.reactivex.functions.Function<PostcardLayout, PostcardLayout> {
  final kotlin.jvm.functions.Function1 transform;

  @Override
  public final PostcardLayout apply(PostcardLayout it) {
    // A null layout fails this check before the transform runs.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    return (PostcardLayout)this.transform.invoke(it);
  }

  LayoutFunction(kotlin.jvm.functions.Function1 transform) {
    this.transform = transform;
  }
}
