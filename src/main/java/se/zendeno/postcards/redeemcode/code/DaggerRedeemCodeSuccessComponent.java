/*
 * Builds and injects the presenter for the redeem-code success screen. The Builder requires an
 * AppComponent, and initialize chains three providers: the user repository taken from
 * AppComponent.getUserStore(), a RedeemCodeRepositoryModel built from it, and a
 * RedeemCodePresenter built from that model. The model and presenter providers are wrapped in
 * DoubleCheck, so one component instance creates at most one of each, and every inject call hands
 * that same presenter to RedeemCodeSuccessInjector.
 */
package se.zendeno.postcards.redeemcode.code;

import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.redeemcode.code.mvp.RedeemCodeModelFactory;
import se.zendeno.postcards.redeemcode.code.mvp.RedeemCodePresenter;
import se.zendeno.postcards.redeemcode.code.mvp.RedeemCodePresenterFactory;
import se.zendeno.postcards.redeemcode.code.mvp.RedeemCodeRepositoryModel;
import se.zendeno.postcards.repositories.UserInformationRepository;

public final class DaggerRedeemCodeSuccessComponent implements RedeemCodeSuccessComponent {
  /**
   * Not memoized itself, but it is read only when the memoized model provider first builds its
   * model.
   */
  private javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider;

  private javax.inject.Provider<RedeemCodeRepositoryModel> redeemCodeModelProvider;

  private javax.inject.Provider<RedeemCodePresenter> redeemCodePresenterProvider;

  private DaggerRedeemCodeSuccessComponent(AppComponent appComponent) {

    initialize(appComponent);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponent) {
    this.userInformationRepositoryProvider = new RedeemCodeSuccessRepositoryProvider(appComponent);

    // DoubleCheck caches the first result, so the repository is fetched and the model is
    // constructed once per component.
    this.redeemCodeModelProvider = dagger.internal.DoubleCheck.provider(RedeemCodeModelFactory.create(userInformationRepositoryProvider));

    // The presenter factory takes a provider of the model interface
    this.redeemCodePresenterProvider = dagger.internal.DoubleCheck.provider(RedeemCodePresenterFactory.create((javax.inject.Provider) redeemCodeModelProvider));

  }

  @Override
  public void inject(RedeemCodeSuccessInjectionTarget target) {
    // The returned instance is discarded; only the side effect of setting the target's presenter
    // matters.
    injectPresenter(target);
  }

  private RedeemCodeSuccessInjectionTarget injectPresenter(RedeemCodeSuccessInjectionTarget instance) {
    RedeemCodeSuccessInjector.injectPresenter(instance, redeemCodePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is rejected here with a NullPointerException rather than later, at
      // build time.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RedeemCodeSuccessComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called, since initialize
      // cannot run without it.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRedeemCodeSuccessComponent(appComponent);
    }

    private Builder() {
    }
  }

  private static class RedeemCodeSuccessRepositoryProvider implements javax.inject.Provider<UserInformationRepository> {
    private final AppComponent appComponent;

    RedeemCodeSuccessRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInformationRepository get() {
      // A null store from the app component becomes a NullPointerException with this message
      // instead of reaching the model.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getUserStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
