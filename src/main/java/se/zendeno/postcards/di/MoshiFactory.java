/*
 * A stateless Moshi factory. create() always returns the single static INSTANCE, and every get()
 * calls ProvidersKt.provideMoshi again, so the graph reuses one Moshi only through
 * AppComponentImpl's DoubleCheck wrapper.
 */
package se.zendeno.postcards.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {
  private static final MoshiFactory INSTANCE = new MoshiFactory();

  public static MoshiFactory create() {
    return INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNull(ProvidersKt.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Moshi get() {
    return provideMoshi();
  }
}
