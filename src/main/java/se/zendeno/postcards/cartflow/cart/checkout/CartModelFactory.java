/*
 * Dagger factory that builds a CartPresenter from six repository and settings providers. The
 * providers are stored at construction, either directly or through the static create helper, and
 * are only dereferenced in get(). Each get() call asks every provider for its value in declaration
 * order and passes the six results positionally into a new CartPresenter, so the field order must
 * match that constructor's parameter order.
 */
package se.zendeno.postcards.cartflow.cart.checkout;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.repositories.CartPriceRepository;
import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.RenderRepository;
import se.zendeno.postcards.preferences.Settings;

public final class CartModelFactory implements Factory<CartPresenter> {

  /**
   * Feeds the first CartPresenter argument; the fields below follow the constructor's positional
   * order.
   */
  private final Provider<CartPriceRepository> priceRepository;

  private final Provider<CartRepository> cartRepository;

  /**
   * Holds the Settings provider, which is passed third to CartPresenter.
   */
  private final Provider<Settings> imageLoader;

  private final Provider<ImageBankRepository> productRepository;

  private final Provider<RenderRepository> renderRepository;

  private final Provider<PostcardSizeRepository> orderRepository;

  /**
   * Stores the providers without calling them, so no dependency is created until get().
   */
  public CartModelFactory(Provider<CartPriceRepository> priceRepository,
                          Provider<CartRepository> cartRepository,
                          Provider<Settings> imageLoader,
                          Provider<ImageBankRepository> productRepository,
                          Provider<RenderRepository> renderRepository,
                          Provider<PostcardSizeRepository> orderRepository) {
    this.priceRepository = priceRepository;
    this.cartRepository = cartRepository;
    this.imageLoader = imageLoader;
    this.productRepository = productRepository;
    this.renderRepository = renderRepository;
    this.orderRepository = orderRepository;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static CartModelFactory create(
                                        Provider<CartPriceRepository> priceRepository,
                                        Provider<CartRepository> cartRepository,
                                        Provider<Settings> imageLoader,
                                        Provider<ImageBankRepository> productRepository,
                                        Provider<RenderRepository> renderRepository,
                                        Provider<PostcardSizeRepository> orderRepository) {
    return new CartModelFactory(priceRepository, cartRepository, imageLoader,
        productRepository, renderRepository, orderRepository);
  }

  @Override
  public CartPresenter get() {
    // A new CartPresenter is built on every call; whether dependencies are shared between them
    // depends on what each Provider returns.
    return new CartPresenter(
        priceRepository.get(), cartRepository.get(), imageLoader.get(),
        productRepository.get(), renderRepository.get(), orderRepository.get());
  }
}
