/*
 * Dagger factory: each get() takes a Context from the provider and builds a new
 * PostcardPreferences, which re-runs the constructor's default computations.
 */
package se.zendeno.postcards.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostcardPreferencesFactory implements Factory<PostcardPreferences> {
  private final Provider<Context> contextProvider;

  public PostcardPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PostcardPreferences get() {
    return new PostcardPreferences(contextProvider.get());
  }

  /**
   * A static creation method that only wraps the constructor.
   */
  public static PostcardPreferencesFactory create(Provider<Context> contextProvider) {
    return new PostcardPreferencesFactory(contextProvider);
  }
}
