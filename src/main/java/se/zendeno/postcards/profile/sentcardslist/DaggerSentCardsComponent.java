/*
 * Builds the sent-cards object graph from an AppComponent and uses it to fill a
 * SentCardsFragment's dependencies. Callers go through builder(), set the AppComponent and call
 * build(). The constructor then wires the providers in order: two adapters that read repositories
 * from the AppComponent, a model provider fed by them, and a presenter provider fed by the model.
 * DoubleCheck wraps the model and presenter providers, so one component instance creates at most
 * one model and one presenter, and every inject call on it gives the fragment that same presenter.
 */
package se.zendeno.postcards.profile.sentcardslist;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.profile.sentcardslist.mvp.SentCardsModelFactory;
import se.zendeno.postcards.profile.sentcardslist.mvp.SentCardsModelImpl;
import se.zendeno.postcards.profile.sentcardslist.mvp.SentCardsPresenterFactory;
import se.zendeno.postcards.profile.sentcardslist.mvp.SentCardsPresenterImpl;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

public final class DaggerSentCardsComponent implements SentCardsComponent {
  /**
   * Kept after initialize because injectFragment reads Picasso from it on every injection.
   */
  private final AppComponent appComponent;

  private Provider<SentCardsModelImpl> sentCardsModelProvider;

  private Provider<SentCardsPresenterImpl> sentCardsPresenterProvider;

  private Provider<PostcardRepository> postcardsRepositoryProvider;

  private Provider<PostcardSizeRepository> postcardSizeRepositoryProvider;

  private DaggerSentCardsComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam) {
    this.postcardsRepositoryProvider = new PostcardsRepositoryProvider(appComponentParam);
    this.postcardSizeRepositoryProvider = new SizeRepositoryProvider(appComponentParam);
    // The repository providers must be assigned before this line, because the factory captures the
    // provider objects themselves; the repositories are fetched only when the model is first
    // created.
    this.sentCardsModelProvider = DoubleCheck.provider(SentCardsModelFactory.create(postcardsRepositoryProvider, postcardSizeRepositoryProvider));
    // The raw Provider cast lets the SentCardsModelImpl provider fill the factory's SentCardsModel
    // parameter.
    this.sentCardsPresenterProvider = DoubleCheck.provider(SentCardsPresenterFactory.create((Provider) sentCardsModelProvider));
  }

  @Override
  public void inject(SentCardsFragment fragment) {
    injectFragment(fragment);
  }

  private SentCardsFragment injectFragment(SentCardsFragment instance) {
    SentCardsActivityInjector.injectPresenter(instance, sentCardsPresenterProvider.get());
    // Picasso is not cached: it is read from the AppComponent on each injection, and a null result
    // throws instead of being stored on the fragment.
    SentCardsActivityInjector.injectPicasso(instance, Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SentCardsComponent build() {
      // Throws if setAppComponent was never called, so a component cannot exist without its
      // AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSentCardsComponent(appComponent);
    }
  }

  private static class PostcardsRepositoryProvider implements Provider<PostcardRepository> {
    private final AppComponent appComponent;

    PostcardsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostcardRepository get() {
      // The PostcardRepository comes from getPaymentRepository; a null there throws here rather
      // than reaching the model.
      return Preconditions.checkNotNull(appComponent.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SizeRepositoryProvider implements Provider<PostcardSizeRepository> {
    private final AppComponent appComponent;

    SizeRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostcardSizeRepository get() {
      return Preconditions.checkNotNull(appComponent.getCardStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
