/*
 * Wires the language screen's dependencies from an AppComponent. The Builder checks that an
 * AppComponent was supplied, and the constructor then runs initialize at once. initialize builds
 * providers over four app-level getters and feeds them first to the model factory and then to the
 * presenter factory. inject sets the presenter and the locale helper on a LanguageFragment through
 * LanguageFragmentInjector.
 */
package se.zendeno.postcards.profile.languageandregion;

import app.support.LocaleHelper;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.preferences.Settings;
import se.zendeno.postcards.profile.languageandregion.presentation.LanguageRegionModelFactory;
import se.zendeno.postcards.profile.languageandregion.presentation.LanguageRegionModelImpl;
import se.zendeno.postcards.profile.languageandregion.presentation.LanguageRegionPresenter;
import se.zendeno.postcards.profile.languageandregion.presentation.LanguageRegionPresenterFactory;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;

public final class LanguageComponent implements LanguageInjector {
  private Provider<Settings> settingsProvider;

  private Provider<LocaleHelper> localeHelperProvider;

  private Provider<UserInformationRepository> repositoryProvider;

  private Provider<ImageBankRepository> userRepositoryProvider;

  private Provider<LanguageRegionModelImpl> presenterFactory;

  private Provider<LanguageRegionPresenter> presenterProvider;

  /**
   * Kept because injectLanguageFragment reads getSqlBrite from it at inject time.
   */
  private final AppComponent appComponent;

  private LanguageComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent) {
    // These four providers read their value from appComponent on every get, with no caching. A
    // null from a getter becomes a NullPointerException with the given message.
    this.settingsProvider = new SettingsProvider(appComponent);
    this.localeHelperProvider = new LocaleHelperProvider(appComponent);
    this.repositoryProvider = new LanguageRepositoryProvider(appComponent);
    this.userRepositoryProvider = new UserRepositoryProvider(appComponent);
    // DoubleCheck creates the model on the first get and returns that same instance afterwards for
    // this component. The presenter is cached the same way, so every inject on one component
    // receives the same presenter.
    this.presenterFactory = DoubleCheck.provider(LanguageRegionModelFactory.create(settingsProvider, localeHelperProvider, repositoryProvider, userRepositoryProvider));
    // The model provider is passed as a raw Provider, which is why initialize suppresses unchecked
    // warnings.
    this.presenterProvider = DoubleCheck.provider(LanguageRegionPresenterFactory.create((Provider) presenterFactory));
  }

  private LanguageFragment injectLanguageFragment(LanguageFragment instance) {
    LanguageFragmentInjector.setPresenter(instance, presenterProvider.get());
    // The locale helper comes straight from appComponent.getSqlBrite, not through
    // localeHelperProvider. A null result throws NullPointerException with the message.
    LanguageFragmentInjector.setLocaleHelper(instance, Preconditions.checkNotNull(appComponent.getSqlBrite(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(LanguageFragment fragment) {
    injectLanguageFragment(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LanguageInjector build() {
      // Throws IllegalStateException if appComponent was never set. A null passed to appComponent
      // already throws NullPointerException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LanguageComponent(appComponent);
    }
  }

  private static class LanguageRepositoryProvider implements Provider<UserInformationRepository> {
    private final AppComponent appComponent;

    LanguageRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInformationRepository get() {
      return Preconditions.checkNotNull(appComponent.getUserStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocaleHelperProvider implements Provider<LocaleHelper> {
    private final AppComponent appComponent;

    LocaleHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocaleHelper get() {
      return Preconditions.checkNotNull(appComponent.getSqlBrite(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsProvider implements Provider<Settings> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Settings get() {
      return Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserRepositoryProvider implements Provider<ImageBankRepository> {
    private final AppComponent appComponent;

    UserRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageBankRepository get() {
      return Preconditions.checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
