/*
 * A stateless factory for the version string. create() returns the static INSTANCE, and each get()
 * returns ProvidersKt.provideVersion after a null check, which feeds OkHttpClientFactory.
 */
package se.zendeno.postcards.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionFactory implements Factory<String> {
  private static final VersionFactory INSTANCE = new VersionFactory();

  public static VersionFactory create() {
    return INSTANCE;
  }

  public static String provideVersion() {
    return Preconditions.checkNotNull(ProvidersKt.provideVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideVersion();
  }
}
