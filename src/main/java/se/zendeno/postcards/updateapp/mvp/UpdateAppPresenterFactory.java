/*
 * Dagger factory that makes a new UpdateAppPresenterImpl on each get(), taking the model from its
 * provider; UpdateAppComponent passes the DoubleCheck-cached model provider here.
 */
package se.zendeno.postcards.updateapp.mvp;

public final class UpdateAppPresenterFactory implements dagger.internal.Factory<UpdateAppPresenterImpl> {
  private final javax.inject.Provider<UpdateAppModel> modelProvider;

  public UpdateAppPresenterFactory(javax.inject.Provider<UpdateAppModel> modelProvider) {

    this.modelProvider = modelProvider;
  }

  public static UpdateAppPresenterFactory create(javax.inject.Provider<UpdateAppModel> modelProvider) {
    return new UpdateAppPresenterFactory(modelProvider);
  }

  @Override
  public UpdateAppPresenterImpl get() {
    return new UpdateAppPresenterImpl(modelProvider.get());
  }
}
