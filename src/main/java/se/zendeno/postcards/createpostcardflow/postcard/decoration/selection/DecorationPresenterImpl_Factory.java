/*
 * Dagger factory that returns a new DecorationPresenterImpl from every get() call, taking the
 * model from its provider each time.
 */
package se.zendeno.postcards.createpostcardflow.postcard.decoration.selection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DecorationPresenterImpl_Factory implements Factory<DecorationPresenterImpl> {
  private final Provider<DecorationModel> modelProvider;

  public DecorationPresenterImpl_Factory(Provider<DecorationModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public DecorationPresenterImpl get() {
    return new DecorationPresenterImpl(modelProvider.get());
  }

  /**
   * Static helper that does the same as calling the constructor.
   */
  public static DecorationPresenterImpl_Factory create(Provider<DecorationModel> modelProvider) {
    return new DecorationPresenterImpl_Factory(modelProvider);
  }
}
