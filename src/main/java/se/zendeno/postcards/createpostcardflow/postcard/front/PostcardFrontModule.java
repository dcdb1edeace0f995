package se.zendeno.postcards.createpostcardflow.postcard.front;

import app.support.n;

import kotlin.jvm.internal.Intrinsics;

public final class PostcardFrontModule {
  public static final PostcardFrontModule INSTANCE = new PostcardFrontModule();

  private PostcardFrontModule() {
  }

  /**
   * Starts from an empty Optional, so a new subscriber always gets a value even before any title
   * is set.
   */
  public static final io.reactivex.m0.a<n<String>> provideSubject() {
    io.reactivex.m0.a subject = io.reactivex.m0.a.B0(n.b_2.b);
    Intrinsics.checkNotNullExpressionValue(subject, "BehaviorSubject.createDe\u2026tring>>(Optional.empty())");
    return subject;
  }
}
