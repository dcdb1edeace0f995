/*
 * Supplies the title subject: a BehaviorSubject of optional strings that starts out holding
 * Optional.Empty, so each new subscriber receives an empty value at once.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front;

import app.support.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class PostcardFrontModule {
  public static final PostcardFrontModule INSTANCE = new PostcardFrontModule();

  private PostcardFrontModule() {
  }

  /**
   * Each call returns a brand-new subject; any sharing comes from the caller caching the result.
   */
  public static final io.reactivex.subjects.BehaviorSubject<Optional<String>> provideSubject() {
    io.reactivex.subjects.BehaviorSubject subject = io.reactivex.subjects.BehaviorSubject.createDefault(Optional.Empty.INSTANCE);
    // Kotlin null check on the created subject, which fails only if createDefault returned null.
    Intrinsics.checkNotNullExpressionValue(subject, "BehaviorSubject.createDe\u2026tring>>(Optional.empty())");
    return subject;
  }
}
