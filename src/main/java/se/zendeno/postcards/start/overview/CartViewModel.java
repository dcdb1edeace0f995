/*
 * Immutable value for the start screen's cart summary: card count, total price, currency code and
 * two display flags. equals and hashCode cover all five fields, so two instances built from the
 * same values are equal.
 */
package se.zendeno.postcards.start.overview;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class CartViewModel {
  private final int numberOfCards;
  /**
   * Null unless the cart price is a computed CartPrice.Price; see CartViewModelMapper.
   */
  private final BigDecimal price;
  private final String currency;
  /**
   * True only while the cart price is in its empty state.
   */
  private final boolean loadingPrice;
  /**
   * True when the cart price is either a computed price or an error.
   */
  private final boolean shouldShowPrice;

  public final int getNumberOfCards() {
    return this.numberOfCards;
  }

  public final BigDecimal getPrice() {
    return this.price;
  }

  public final String getCurrency() {
    return this.currency;
  }

  public final boolean getLoadingPrice() {
    return this.loadingPrice;
  }

  public final boolean getShouldShowPrice() {
    return this.shouldShowPrice;
  }

  @Override
  public String toString() {
    return "CartViewModel(numberOfCards=" + this.numberOfCards + ", price=" + this.price + ", currency=" + this.currency + ", loadingPrice=" + this.loadingPrice + ", shouldShowPrice=" + this.shouldShowPrice + ")";
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order with multiplier 31; a null price or currency adds 0,
    // and each boolean adds 1 or 0. For example, 2 cards with null price and currency and both
    // flags false: 2*31=62, 62*31=1922, 1922*31=59582, 59582*31=1847042.
    int result = Integer.hashCode(this.numberOfCards) * 31;
    int fieldHash = this.price != null ? this.price.hashCode() : 0;
    result = (result + fieldHash) * 31;
    fieldHash = this.currency != null ? this.currency.hashCode() : 0;
    result = (result + fieldHash) * 31;
    fieldHash = this.loadingPrice ? 1 : 0;
    result = (result + fieldHash) * 31;
    fieldHash = this.shouldShowPrice ? 1 : 0;
    result = result + fieldHash;
    return result;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof CartViewModel) {
        CartViewModel model = (CartViewModel) other;
        // Intrinsics.areEqual handles nulls and then uses BigDecimal.equals, so prices of 1.0 and
        // 1.00 differ because their scales differ.
        if (this.numberOfCards == model.numberOfCards && Intrinsics.areEqual(this.price, model.price) && Intrinsics.areEqual(this.currency, model.currency) && this.loadingPrice == model.loadingPrice && this.shouldShowPrice == model.shouldShowPrice) {
          return true;
        }
      }

      return false;
    }

    return true;
  }

  public CartViewModel(int numberOfCards, BigDecimal price, String currency, boolean loadingPrice, boolean shouldShowPrice) {
    this.numberOfCards = numberOfCards;
    this.price = price;
    this.currency = currency;
    this.loadingPrice = loadingPrice;
    this.shouldShowPrice = shouldShowPrice;
  }

}
