package se.zendeno.postcards.di;

import android.content.Context;

import javax.inject.Provider;

import se.zendeno.postcards.di.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped factory for the locale object; each get reads the current device default language
 * again.
 */
public final class LocaleConfigFactory implements Factory<d.b.a.d.f.i_2> {
  private final Provider<Context> contextProvider;

  public LocaleConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocaleConfigFactory create(Provider<Context> contextProvider) {
    return new LocaleConfigFactory(contextProvider);
  }

  /**
   * Rejects a null result with a NullPointerException carrying the given message.
   */
  public static d.b.a.d.f.i_2 provideLocaleConfig(Context context) {
    return Preconditions.checkNotNull(ProvidersKt.provideLocaleConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public d.b.a.d.f.i_2 get() {
    return provideLocaleConfig(contextProvider.get());
  }
}
