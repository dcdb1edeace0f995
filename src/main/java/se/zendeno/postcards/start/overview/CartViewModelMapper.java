/*
 * Combines a cart and a currency code into a CartViewModel; it is the combine function for the
 * cart summary in CartModelImpl. It counts cards across products. It takes the total amount only
 * when the price is a computed CartPrice.Price, and it sets the loading and show-price flags from
 * the price's subtype.
 */
package se.zendeno.postcards.start.overview;

import java.math.BigDecimal;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Cart;
import se.zendeno.postcards.data.CartPostcard;
import se.zendeno.postcards.data.CartPrice;

final class CartViewModelMapper<T1, T2, R> implements io.reactivex.functions.BiFunction<Cart, String, CartViewModel> {
  /**
   * Stateless shared instance passed to combineLatest.
   */
  public static final CartViewModelMapper instance = new CartViewModelMapper<>();

  @Override
  public final CartViewModel apply(Cart cart, String currency) {
    Intrinsics.checkNotNullParameter(cart, "cart");
    Intrinsics.checkNotNullParameter(currency, "currency");
    Iterator<CartPostcard> iterator = cart.getProducts().iterator();
    int numberOfCards = 0;
    // Each product counts as at least one card
    while (iterator.hasNext()) {
      // Products with 0, 2 and 1 recipients give 1+2+1 = 4 cards, since a product without
      // recipients still counts once.
      numberOfCards += kotlin.ranges.RangesKt.coerceAtLeast(iterator.next().getRecipients().size(), 1);
    }

    CartPrice price = cart.getPrice();
    CartPrice.Price totalPrice = (CartPrice.Price) (!(price instanceof CartPrice.Price) ? null : price);
    BigDecimal amount = totalPrice != null ? totalPrice.getTotalAmount() : null;
    boolean loadingPrice = cart.getPrice() instanceof CartPrice.EmptyState;
    // An Error price shows the price area with a null amount, and EmptyState sets only
    // loadingPrice. Any other subtype leaves both flags false.
    boolean shouldShowPrice = cart.getPrice() instanceof CartPrice.Price || cart.getPrice() instanceof CartPrice.Error;
    return new CartViewModel(numberOfCards, amount, currency, loadingPrice, shouldShowPrice);
  }

}
