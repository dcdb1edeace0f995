package se.zendeno.postcards.redeemcode.code.mvp;

/**
 * Builds a new presenter from the model provider each time get is called.
 */
public final class RedeemCodePresenterFactory implements e.b.d_2<RedeemCodePresenter> {
  private final g.a.a<RedeemCodeModel> modelProvider;

  public RedeemCodePresenterFactory(g.a.a<RedeemCodeModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static RedeemCodePresenterFactory create(g.a.a<RedeemCodeModel> modelProvider) {
    return new RedeemCodePresenterFactory(modelProvider);
  }

  @Override
  public RedeemCodePresenter get() {
    return new RedeemCodePresenter(modelProvider.get());
  }
}
