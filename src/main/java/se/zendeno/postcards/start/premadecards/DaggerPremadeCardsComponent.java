package se.zendeno.postcards.start.premadecards;

import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.start.premadecards.selection.PremadeCardsModelFactory;
import se.zendeno.postcards.start.premadecards.selection.PremadeCardsModelImpl;
import se.zendeno.postcards.start.premadecards.selection.PremadeCardsPresenter;
import se.zendeno.postcards.start.premadecards.selection.PremadeCardsPresenterFactory;

/**
 * Component for the premade cards screen. The repositories come from the AppComponent and are
 * looked up again on each provider get().
 */
public final class DaggerPremadeCardsComponent implements PremadeCardsComponent {
  private final AppComponent dependencies;

  private g.a.a<ImageBankRepository> repositoryProvider;

  private g.a.a<PostcardSizeRepository> postcardRepositoryProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The providers only keep the AppComponent; the repositories are not resolved until first
   * requested.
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
   * Injects nothing, because the activity has no injected members.
   */
  @Override
  public void inject(PremadeCardsActivity activity) {
  }

  /**
   * Builds a per-fragment child component for one premade category id.
   */
  private final class FragmentComponentBuilder implements FragmentComponent.Builder {
    private Integer id;

    @Override
    public FragmentComponent build() {
      // Throws if setId was never called, so the id is required before build.
      e.b.f_2.a(id, Integer.class);
      return new FragmentComponentImpl(id);
    }

    @Override
    public FragmentComponentBuilder setId(int id) {
      this.id = e.b.f_2.b(id);
      return this;
    }
  }

  /**
   * Child component scoped to one fragment; its model and presenter are single instances for the
   * component's lifetime.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private g.a.a<Integer> idProvider;

    private g.a.a<PremadeCardsModelImpl> premadeCardsModelProvider;

    private g.a.a<PremadeCardsPresenter> premadeCardsPresenterProvider;

    private FragmentComponentImpl(Integer idParam) {

      initialize(idParam);

    }

    private void initialize(final Integer idParam) {
      // Wraps the fixed id as a provider so it can feed the model factory.
      this.idProvider = e.b.e_2.a(idParam);
      // The model is cached, so every request within this component returns the same model for the
      // given id.
      this.premadeCardsModelProvider = e.b.c_2.b(PremadeCardsModelFactory.create(idProvider, DaggerPremadeCardsComponent.this.repositoryProvider, DaggerPremadeCardsComponent.this.postcardRepositoryProvider));
      // The presenter is cached too, so re-injection on the same component reuses one presenter.
      this.premadeCardsPresenterProvider = e.b.c_2.b(PremadeCardsPresenterFactory.create(premadeCardsModelProvider));
    }

    @Override
    public void inject(PremadeCardsFragment fragment) {
      injectPremadeCardsFragment(fragment);
    }

    private PremadeCardsFragment injectPremadeCardsFragment(PremadeCardsFragment instance) {
      PremadeCardsFragment_MembersInjector.injectPresenter(instance, premadeCardsPresenterProvider.get());
      // Throws with this message if the app component returns a null Picasso.
      PremadeCardsFragment_MembersInjector.injectPicasso(instance, e.b.f_2.c(DaggerPremadeCardsComponent.this.dependencies.getPicasso(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  private static class ImageBankRepositoryProvider implements g.a.a<ImageBankRepository> {
    private final AppComponent appComponent;

    ImageBankRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageBankRepository get() {
      // Throws if the app component returns null, instead of handing a null repository onward.
      return e.b.f_2.c(appComponent.getImageBankRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PostcardSizeRepositoryProvider implements g.a.a<PostcardSizeRepository> {
    private final AppComponent appComponent;

    PostcardSizeRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostcardSizeRepository get() {
      return e.b.f_2.c(appComponent.getPostcardSizeRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public PremadeCardsComponent build() {
      // build throws if appComponent was never set.
      e.b.f_2.a(appComponent, AppComponent.class);
      return new DaggerPremadeCardsComponent(appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = e.b.f_2.b(appComponent);
      return this;
    }
  }
}
