/*
 * Supplies the analytics EventLogger by passing the current Context to ProvidersKt.provideUtils,
 * and rejects a null result with a NullPointerException. Each get() creates a new logger.
 * AppComponentImpl wraps the factory in DoubleCheck, so AnalyticsTracker always receives the same
 * cached one.
 */
package se.zendeno.postcards.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.zendeno.postcards.util.AnalyticsTracker;

public final class UtilsFactory implements Factory<AnalyticsTracker.EventLogger> {
  private final Provider<Context> contextProvider;

  public UtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static UtilsFactory create(Provider<Context> contextProvider) {
    return new UtilsFactory(contextProvider);
  }

  public static AnalyticsTracker.EventLogger provideUtils(Context context) {
    return Preconditions.checkNotNull(ProvidersKt.provideUtils(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AnalyticsTracker.EventLogger get() {
    return provideUtils(contextProvider.get());
  }
}
