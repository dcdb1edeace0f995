/*
 * Supplies the BriteContentResolver by passing the current Context to ProvidersKt.provideSqlBrite,
 * and rejects a null result with a NullPointerException. Each get() creates a new wrapper.
 * AppComponentImpl wraps this factory in DoubleCheck, so the image bank and recipient repositories
 * share a single resolver.
 */
package se.zendeno.postcards.di;

import android.content.Context;

import com.squareup.sqlbrite3.BriteContentResolver;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SqlBriteFactory implements Factory<BriteContentResolver> {
  private final Provider<Context> contextProvider;

  public SqlBriteFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SqlBriteFactory create(Provider<Context> contextProvider) {
    return new SqlBriteFactory(contextProvider);
  }

  public static BriteContentResolver provideSqlBrite(Context context) {
    return Preconditions.checkNotNull(ProvidersKt.provideSqlBrite(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BriteContentResolver get() {
    return provideSqlBrite(contextProvider.get());
  }
}
