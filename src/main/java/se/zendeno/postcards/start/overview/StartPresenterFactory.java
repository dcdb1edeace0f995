/*
 * Builds a CartModelImpl from nine injected providers, one per constructor argument. The static
 * create method and the constructor take the same providers in the same order and only store them,
 * so no dependency is fetched until get is called. Each get call asks every provider for a value
 * and passes them positionally to a new CartModelImpl, so no instance is cached here.
 */
package se.zendeno.postcards.start.overview;

import se.zendeno.postcards.repositories.CartPriceRepository;
import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.RemoteMessageRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;
import se.zendeno.postcards.preferences.Settings;

public final class StartPresenterFactory implements dagger.internal.Factory<CartModelImpl> {
  /**
   * Providers are kept rather than their values so each dependency is resolved at get time;
   * whether repeated get calls share instances depends on what each provider returns.
   */
  private final javax.inject.Provider<CartPriceRepository> cartPriceRepositoryProvider;

  private final javax.inject.Provider<PostcardRepository> postcardRepositoryProvider;

  private final javax.inject.Provider<ImageBankRepository> imageBankRepositoryProvider;

  private final javax.inject.Provider<Settings> settingsProvider;

  private final javax.inject.Provider<CartRepository> cartRepositoryProvider;

  private final javax.inject.Provider<RemoteMessageRepository> remoteMessageRepositoryProvider;

  private final javax.inject.Provider<PostcardSizeRepository> postcardSizeRepositoryProvider;

  private final javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider;

  private final javax.inject.Provider<app.support.LocaleHelper> localeHelperProvider;

  /**
   * Only stores the providers; keep the parameter order identical to create and to the argument
   * order used in get.
   */
  public StartPresenterFactory(javax.inject.Provider<CartPriceRepository> cartPriceRepositoryProvider,
      javax.inject.Provider<PostcardRepository> postcardRepositoryProvider,
      javax.inject.Provider<ImageBankRepository> imageBankRepositoryProvider, javax.inject.Provider<Settings> settingsProvider,
      javax.inject.Provider<CartRepository> cartRepositoryProvider,
      javax.inject.Provider<RemoteMessageRepository> remoteMessageRepositoryProvider,
      javax.inject.Provider<PostcardSizeRepository> postcardSizeRepositoryProvider,
      javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider,
      javax.inject.Provider<app.support.LocaleHelper> localeHelperProvider) {
    this.cartPriceRepositoryProvider = cartPriceRepositoryProvider;
    this.postcardRepositoryProvider = postcardRepositoryProvider;
    this.imageBankRepositoryProvider = imageBankRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.remoteMessageRepositoryProvider = remoteMessageRepositoryProvider;
    this.postcardSizeRepositoryProvider = postcardSizeRepositoryProvider;
    this.userInformationRepositoryProvider = userInformationRepositoryProvider;
    this.localeHelperProvider = localeHelperProvider;
  }

  /**
   * Static entry point used in place of the constructor; it forwards all nine providers unchanged.
   */
  public static StartPresenterFactory create(javax.inject.Provider<CartPriceRepository> cartPriceRepositoryProvider,
      javax.inject.Provider<PostcardRepository> postcardRepositoryProvider,
      javax.inject.Provider<ImageBankRepository> imageBankRepositoryProvider, javax.inject.Provider<Settings> settingsProvider,
      javax.inject.Provider<CartRepository> cartRepositoryProvider,
      javax.inject.Provider<RemoteMessageRepository> remoteMessageRepositoryProvider,
      javax.inject.Provider<PostcardSizeRepository> postcardSizeRepositoryProvider,
      javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider,
      javax.inject.Provider<app.support.LocaleHelper> localeHelperProvider) {
    return new StartPresenterFactory(cartPriceRepositoryProvider, postcardRepositoryProvider, imageBankRepositoryProvider, settingsProvider, cartRepositoryProvider, remoteMessageRepositoryProvider, postcardSizeRepositoryProvider, userInformationRepositoryProvider, localeHelperProvider);
  }

  /**
   * Resolves the nine providers in field order and builds a fresh CartModelImpl on every call. The
   * arguments are positional, so adding or reordering a dependency means changing the fields, both
   * parameter lists and this call together.
   */
  @Override
  public CartModelImpl get() {
    return new CartModelImpl(cartPriceRepositoryProvider.get(), postcardRepositoryProvider.get(), imageBankRepositoryProvider.get(), settingsProvider.get(), cartRepositoryProvider.get(), remoteMessageRepositoryProvider.get(), postcardSizeRepositoryProvider.get(), userInformationRepositoryProvider.get(), localeHelperProvider.get());
  }
}
