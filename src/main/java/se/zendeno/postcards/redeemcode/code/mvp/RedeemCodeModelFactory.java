/*
 * Dagger factory that builds a RedeemCodeRepositoryModel from the injected user repository
 * provider.
 */
package se.zendeno.postcards.redeemcode.code.mvp;

import se.zendeno.postcards.repositories.UserInformationRepository;

public final class RedeemCodeModelFactory implements dagger.internal.Factory<RedeemCodeRepositoryModel> {
  private final javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider;

  public RedeemCodeModelFactory(javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider) {
    this.userInformationRepositoryProvider = userInformationRepositoryProvider;
  }

  public static RedeemCodeModelFactory create(javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider) {
    return new RedeemCodeModelFactory(userInformationRepositoryProvider);
  }

  @Override
  public RedeemCodeRepositoryModel get() {
    // Each get creates a fresh model and pulls the repository at that moment; the single-instance
    // behaviour comes from the component's DoubleCheck wrapper.
    return new RedeemCodeRepositoryModel(userInformationRepositoryProvider.get());
  }
}
