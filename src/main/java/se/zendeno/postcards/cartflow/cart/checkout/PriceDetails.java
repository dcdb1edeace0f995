/*
 * Immutable value holding a cart's total price, its itemised sub-prices, a currency string and the
 * operation status that CartPresenterImpl inspects when placing an order. equals and hashCode
 * cover all four fields with null-tolerant comparison, so two snapshots with equal contents
 * compare equal, and the nested SubPrice follows the same pattern for its own three fields.
 */
package se.zendeno.postcards.cartflow.cart.checkout;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.repositories.OperationState;

public final class PriceDetails {
  private final BigDecimal totalPrice;
  private final List<SubPrice> subPrices;
  private final String currency;
  /**
   * placeOrder checks this for OperationState.Failed or Finished.
   */
  private final OperationState status;

  public PriceDetails(BigDecimal totalPrice,
                      List<SubPrice> subPrices,
                      String currency,
                      OperationState status) {
    this.totalPrice = totalPrice;
    this.subPrices = subPrices;
    this.currency = currency;
    this.status = status;
  }

  public final String getCurrency() {
    return this.currency;
  }

  public final OperationState getStatus() {
    return this.status;
  }

  public final List<SubPrice> getSubPrices() {
    return this.subPrices;
  }

  public final BigDecimal getTotalPrice() {
    return this.totalPrice;
  }

  /**
   * Identity short-circuits first; a null or non-PriceDetails argument returns false.
   */
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof PriceDetails) {
        PriceDetails it = (PriceDetails)object;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a missing
        // field only matches another missing one.
        if (Intrinsics.areEqual(this.totalPrice, it.totalPrice) && Intrinsics.areEqual(this.subPrices, it.subPrices) && Intrinsics.areEqual(this.currency, it.currency) && Intrinsics.areEqual(this.status, it.status)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * Folds fields in declaration order with multiplier 31, a null counting as 0; e.g. only currency
   * "A" set gives 0, 0, then (0+65)*31 = 2015, plus 0 for the status.
   */
  public int hashCode() {
    BigDecimal total = this.totalPrice;
    int result = (total != null ? total.hashCode() : 0) * 31;
    List<SubPrice> prices = this.subPrices;
    result = (result + (prices != null ? prices.hashCode() : 0)) * 31;
    String currencyCode = this.currency;
    result = (result + (currencyCode != null ? currencyCode.hashCode() : 0)) * 31;
    OperationState state = this.status;
    result += state != null ? state.hashCode() : 0;
    return result;
  }

  public String toString() {
    return "PriceDetails(totalPrice=" + this.totalPrice + ", subPrices=" + this.subPrices + ", currency=" + this.currency + ", status=" + this.status + ")";
  }

  /**
   * One itemised line made of the titleResource int, a price and a quantity; equality and hashing
   * cover all three.
   */
  public static final class SubPrice {
    private final int titleResource;
    private final BigDecimal price;
    private final int quantity;

    public SubPrice(int titleResource, BigDecimal price, int quantity) {
      this.titleResource = titleResource;
      this.price = price;
      this.quantity = quantity;
    }

    public final BigDecimal getPrice() {
      return this.price;
    }

    public final int getQuantity() {
      return this.quantity;
    }

    public final int getTitleResource() {
      return this.titleResource;
    }

    public boolean equals(Object object) {
      if (this != object) {
        if (object instanceof SubPrice) {
          SubPrice it = (SubPrice)object;
          if (this.titleResource == it.titleResource && Intrinsics.areEqual(this.price, it.price) && this.quantity == it.quantity) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    /**
     * e.g. titleResource 1, null price, quantity 2: 1*31 = 31, (31+0)*31 = 961, 961+2 = 963.
     */
    public int hashCode() {
      int result = Integer.hashCode(this.titleResource) * 31;
      BigDecimal amount = this.price;
      result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
      result += Integer.hashCode(this.quantity);
      return result;
    }

    public String toString() {
      return "Price(titleResource=" + this.titleResource + ", price=" + this.price + ", quantity=" + this.quantity + ")";
    }
  }
}
