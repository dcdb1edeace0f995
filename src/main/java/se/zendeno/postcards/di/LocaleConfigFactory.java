/*
 * Supplies the LocaleHelper by passing the current Context to ProvidersKt.provideLocaleConfig. A
 * null result is rejected with a NullPointerException carrying the given message. The factory
 * caches nothing, so each get() builds a new helper, and AppComponentImpl wraps it in DoubleCheck
 * to keep a single one.
 */
package se.zendeno.postcards.di;

import android.content.Context;

import app.support.LocaleHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocaleConfigFactory implements Factory<LocaleHelper> {
  private final Provider<Context> contextProvider;

  public LocaleConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocaleConfigFactory create(Provider<Context> contextProvider) {
    return new LocaleConfigFactory(contextProvider);
  }

  public static LocaleHelper provideLocaleConfig(Context context) {
    return Preconditions.checkNotNull(ProvidersKt.provideLocaleConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocaleHelper get() {
    return provideLocaleConfig(contextProvider.get());
  }
}
