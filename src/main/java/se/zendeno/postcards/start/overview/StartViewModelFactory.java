package se.zendeno.postcards.start.overview;

/**
 * Builds a new StartPresenter per get() call from whatever CartModel the provider returns at that
 * moment.
 */
public final class StartViewModelFactory implements e.b.d_2<StartPresenter> {
  private final g.a.a<CartModel> cartModelProvider;

  public StartViewModelFactory(g.a.a<CartModel> cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  public static StartViewModelFactory create(g.a.a<CartModel> cartModelProvider) {
    return new StartViewModelFactory(cartModelProvider);
  }

  @Override
  public StartPresenter get() {
    // The CartModel is resolved here, not at construction, so the presenter gets the provider's
    // current instance.
    return new StartPresenter(cartModelProvider.get());
  }
}
