/*
 * Creates a new StartPresenter on each get call, passing it the CartModel fetched from the stored
 * provider at that moment; nothing is resolved at construction.
 */
package se.zendeno.postcards.start.overview;

public final class StartViewModelFactory implements dagger.internal.Factory<StartPresenter> {
  private final javax.inject.Provider<CartModel> cartModelProvider;

  public StartViewModelFactory(javax.inject.Provider<CartModel> cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  public static StartViewModelFactory create(javax.inject.Provider<CartModel> cartModelProvider) {
    return new StartViewModelFactory(cartModelProvider);
  }

  @Override
  public StartPresenter get() {
    return new StartPresenter(cartModelProvider.get());
  }
}
