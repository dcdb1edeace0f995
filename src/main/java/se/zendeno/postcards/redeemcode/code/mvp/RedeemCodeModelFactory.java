package se.zendeno.postcards.redeemcode.code.mvp;

import se.zendeno.postcards.repositories.UserInformationRepository;

/**
 * Builds a new model from the repository provider each time get is called.
 */
public final class RedeemCodeModelFactory implements e.b.d_2<RedeemCodeRepositoryModel> {
  private final g.a.a<UserInformationRepository> userInformationRepositoryProvider;

  public RedeemCodeModelFactory(g.a.a<UserInformationRepository> userInformationRepositoryProvider) {
    this.userInformationRepositoryProvider = userInformationRepositoryProvider;
  }

  public static RedeemCodeModelFactory create(g.a.a<UserInformationRepository> userInformationRepositoryProvider) {
    return new RedeemCodeModelFactory(userInformationRepositoryProvider);
  }

  @Override
  public RedeemCodeRepositoryModel get() {
    return new RedeemCodeRepositoryModel(userInformationRepositoryProvider.get());
  }
}
