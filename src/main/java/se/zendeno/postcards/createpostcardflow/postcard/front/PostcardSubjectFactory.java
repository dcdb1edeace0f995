/*
 * Dagger factory that exposes PostcardFrontModule.provideSubject through one shared, stateless
 * factory instance. Each get() builds a new subject. DaggerPostcardFrontComponent wraps this
 * factory in DoubleCheck so that one subject is kept per component.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front;

import app.support.Optional;

public final class PostcardSubjectFactory implements dagger.internal.Factory<io.reactivex.subjects.BehaviorSubject<Optional<String>>> {
  private static final PostcardSubjectFactory INSTANCE = new PostcardSubjectFactory();

  public static PostcardSubjectFactory getInstance() {
    return INSTANCE;
  }

  public static io.reactivex.subjects.BehaviorSubject<Optional<String>> provideSubject() {
    // If the module ever returns null, this throws a NullPointerException carrying this message
    // instead of passing null on.
    return dagger.internal.Preconditions.checkNotNull(PostcardFrontModule.provideSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public io.reactivex.subjects.BehaviorSubject<Optional<String>> get() {
    return provideSubject();
  }
}
