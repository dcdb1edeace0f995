package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import se.zendeno.postcards.data.PostcardLayout;

/**
 * Adapts a Kotlin transform to an Rx mapper; the cast fails if the transform returns another type.
 */
final class LayoutFunction<T, R> implements io.reactivex.e0.l<PostcardLayout, PostcardLayout> {
  final kotlin.jvm.b.l transform;

  @Override
  public final PostcardLayout apply(PostcardLayout it) {
    kotlin.jvm.c.l.f(it, "it");
    return (PostcardLayout)this.transform.o(it);
  }

  LayoutFunction(kotlin.jvm.b.l transform) {
    this.transform = transform;
  }
}
