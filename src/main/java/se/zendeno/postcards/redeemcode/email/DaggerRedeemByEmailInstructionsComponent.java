/*
 * Supplies the presenter for the redeem-by-email instructions screen. Built from a required
 * AppComponent, it chains the user store, a RedeemByEmailModelImpl and a RedeemByEmailPresenter.
 * The model and presenter are memoized with DoubleCheck, so one of each lives per component. Each
 * inject call passes that same presenter to RedeemByEmailInjector.
 */
package se.zendeno.postcards.redeemcode.email;

import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.redeemcodeflow.email.mvp.RedeemByEmailModelImpl;
import se.zendeno.postcards.redeemcodeflow.email.mvp.RedeemByEmailModelImpl_Factory;
import se.zendeno.postcards.redeemcodeflow.email.mvp.RedeemByEmailPresenter;
import se.zendeno.postcards.redeemcodeflow.email.mvp.RedeemByEmailPresenter_Factory;
import se.zendeno.postcards.repositories.UserInformationRepository;

public final class DaggerRedeemByEmailInstructionsComponent implements RedeemByEmailInstructionsComponent {
  private javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider;

  private javax.inject.Provider<RedeemByEmailModelImpl> redeemByEmailModelProvider;

  private javax.inject.Provider<RedeemByEmailPresenter> redeemByEmailPresenterProvider;

  private DaggerRedeemByEmailInstructionsComponent(AppComponent appComponent) {

    initialize(appComponent);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponent) {
    this.userInformationRepositoryProvider = new RedeemByEmailRepositoryProvider(appComponent);

    this.redeemByEmailModelProvider = dagger.internal.DoubleCheck.provider(RedeemByEmailModelImpl_Factory.create(userInformationRepositoryProvider));

    // The raw Provider cast drops the type argument so that this RedeemByEmailModelImpl provider
    // can be passed to the presenter factory.
    this.redeemByEmailPresenterProvider = dagger.internal.DoubleCheck.provider(RedeemByEmailPresenter_Factory.create((javax.inject.Provider) redeemByEmailModelProvider));

  }

  @Override
  public void inject(RedeemByEmailInjectionTarget target) {
    injectPresenter(target);
  }

  /**
   * Returns the instance only for chaining, and inject ignores it; each call gets the presenter
   * cached by DoubleCheck.
   */
  private RedeemByEmailInjectionTarget injectPresenter(RedeemByEmailInjectionTarget instance) {
    RedeemByEmailInjector.injectPresenter(instance, redeemByEmailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is rejected here with a NullPointerException.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RedeemByEmailInstructionsComponent build() {
      // Throws IllegalStateException if appComponent(...) was skipped.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRedeemByEmailInstructionsComponent(appComponent);
    }

    private Builder() {
    }
  }

  private static class RedeemByEmailRepositoryProvider implements javax.inject.Provider<UserInformationRepository> {
    private final AppComponent appComponent;

    RedeemByEmailRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInformationRepository get() {
      // Runs on each get, but the memoized model provider calls it only once; a null store throws
      // a NullPointerException with this message.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getUserStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
