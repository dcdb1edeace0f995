/*
 * Implements PremadeCardsComponent on top of an AppComponent that must be supplied through the
 * Builder. Construction wraps two AppComponent getters as providers, and fragmentComponentBuilder
 * hands out a nested builder whose build needs a premade cards id. Each resulting
 * FragmentComponentImpl binds that id, creates one model and one presenter lazily and keeps them
 * for its lifetime, then injects the presenter and the AppComponent's Picasso into a
 * PremadeCardsFragment. Injecting the activity does nothing.
 */
package se.zendeno.postcards.start.premadecards;

import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.start.premadecards.selection.PremadeCardsModelFactory;
import se.zendeno.postcards.start.premadecards.selection.PremadeCardsModelImpl;
import se.zendeno.postcards.start.premadecards.selection.PremadeCardsPresenter;
import se.zendeno.postcards.start.premadecards.selection.PremadeCardsPresenterFactory;

public final class DaggerPremadeCardsComponent implements PremadeCardsComponent {
  private final AppComponent dependencies;

  /**
   * Set by initialize from the constructor; fragment components read these two fields when they
   * are built, so initialize has to run first.
   */
  private javax.inject.Provider<ImageBankRepository> repositoryProvider;

  private javax.inject.Provider<PostcardSizeRepository> postcardRepositoryProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each wrapper calls the AppComponent getter on every get and throws if it returns null; no
   * repository is fetched here.
   */
  private void initialize(final AppComponent appComponentParam) {
    this.repositoryProvider = new ImageBankRepositoryProvider(appComponentParam);
    this.postcardRepositoryProvider = new PostcardSizeRepositoryProvider(appComponentParam);
  }

  @Override
  public FragmentComponent.Builder fragmentComponentBuilder() {
    return new FragmentComponentBuilder();
  }

  private DaggerPremadeCardsComponent(AppComponent appComponentParam) {
    this.dependencies = appComponentParam;
    initialize(appComponentParam);
  }

  /**
   * No members of the activity are injected, so this call has no effect.
   */
  @Override
  public void inject(PremadeCardsActivity activity) {
  }

  /**
   * Holds the boxed id until build, which throws IllegalStateException if setId was never called.
   */
  private final class FragmentComponentBuilder implements FragmentComponent.Builder {
    private Integer id;

    @Override
    public FragmentComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(id, Integer.class);
      return new FragmentComponentImpl(id);
    }

    @Override
    public FragmentComponentBuilder setId(int id) {
      // The int is boxed before this check, so the non-null check always passes.
      this.id = dagger.internal.Preconditions.checkNotNull(id);
      return this;
    }
  }

  private final class FragmentComponentImpl implements FragmentComponent {
    private javax.inject.Provider<Integer> idProvider;

    private javax.inject.Provider<PremadeCardsModelImpl> premadeCardsModelProvider;

    private javax.inject.Provider<PremadeCardsPresenter> premadeCardsPresenterProvider;

    private FragmentComponentImpl(Integer idParam) {

      initialize(idParam);

    }

    /**
     * The id is bound as a fixed instance; DoubleCheck makes the model and presenter single per
     * FragmentComponentImpl, and the presenter factory receives the model provider so both share
     * one model.
     */
    private void initialize(final Integer idParam) {
      this.idProvider = dagger.internal.InstanceFactory.create(idParam);
      this.premadeCardsModelProvider = dagger.internal.DoubleCheck.provider(PremadeCardsModelFactory.create(idProvider, DaggerPremadeCardsComponent.this.repositoryProvider, DaggerPremadeCardsComponent.this.postcardRepositoryProvider));
      this.premadeCardsPresenterProvider = dagger.internal.DoubleCheck.provider(PremadeCardsPresenterFactory.create((javax.inject.Provider) premadeCardsModelProvider));
    }

    @Override
    public void inject(PremadeCardsFragment fragment) {
      injectPremadeCardsFragment(fragment);
    }

    /**
     * Injects the presenter before Picasso; Picasso comes straight from the AppComponent on each
     * injection, and a null one fails with the quoted message.
     */
    private PremadeCardsFragment injectPremadeCardsFragment(PremadeCardsFragment instance) {
      PremadeCardsFragment_MembersInjector.injectPresenter(instance, premadeCardsPresenterProvider.get());
      PremadeCardsFragment_MembersInjector.injectPicasso(instance, dagger.internal.Preconditions.checkNotNull(DaggerPremadeCardsComponent.this.dependencies.getPicasso(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  private static class ImageBankRepositoryProvider implements javax.inject.Provider<ImageBankRepository> {
    private final AppComponent appComponent;

    ImageBankRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageBankRepository get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getImageBankRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PostcardSizeRepositoryProvider implements javax.inject.Provider<PostcardSizeRepository> {
    private final AppComponent appComponent;

    PostcardSizeRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostcardSizeRepository get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getPostcardSizeRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * build throws IllegalStateException unless appComponent was set first; the appComponent setter
   * rejects null immediately.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public PremadeCardsComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPremadeCardsComponent(appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
