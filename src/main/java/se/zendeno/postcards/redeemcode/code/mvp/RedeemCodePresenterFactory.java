/*
 * Dagger factory that builds a RedeemCodePresenter around whatever model the provider supplies.
 */
package se.zendeno.postcards.redeemcode.code.mvp;

public final class RedeemCodePresenterFactory implements dagger.internal.Factory<RedeemCodePresenter> {
  private final javax.inject.Provider<RedeemCodeModel> modelProvider;

  public RedeemCodePresenterFactory(javax.inject.Provider<RedeemCodeModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static RedeemCodePresenterFactory create(javax.inject.Provider<RedeemCodeModel> modelProvider) {
    return new RedeemCodePresenterFactory(modelProvider);
  }

  @Override
  public RedeemCodePresenter get() {
    // Creates a new presenter on each get; the component's DoubleCheck wrapper keeps it to one per
    // component.
    return new RedeemCodePresenter(modelProvider.get());
  }
}
