/*
 * Immutable price breakdown for checkout: a BigDecimal total, a list of Price lines, and a
 * currency string. Price is a nested value type with an int title, a BigDecimal amount and an int
 * quantity. Both classes use value equality, and PriceStatus.Loaded wraps an instance. The total
 * is stored exactly as given, and nothing here computes it from the lines.
 */
package se.zendeno.postcards.cartflow.checkout.mvp;

import java.math.BigDecimal;
import java.util.List;

public final class PriceDetails {
   /**
    * Compared with BigDecimal.equals inside equals, which takes scale into account, so totals of
    * 1.0 and 1.00 make two PriceDetails unequal.
    */
   private final BigDecimal totalPrice;
   private final List<PriceDetails.Price> prices;
   private final String currency;

   public final BigDecimal getTotalPrice() {
      return this.totalPrice;
   }

   public final List<PriceDetails.Price> getPrices() {
      return this.prices;
   }

   public final String getCurrency() {
      return this.currency;
   }

   /**
    * Throws if any of the three arguments is null.
    */
   public PriceDetails(BigDecimal totalPrice, List<PriceDetails.Price> prices, String currency) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(totalPrice, "totalPrice");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prices, "prices");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currency, "currency");
      this.totalPrice = totalPrice;
      this.prices = prices;
      this.currency = currency;
   }

   // Bits of mask select defaults: 1 = zero total, 2 = no prices, 4 = empty currency.
   public PriceDetails(BigDecimal totalPrice, List prices, String currency, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // An argument whose bit is set in mask is ignored and may be null; for example, mask 6 keeps
      // the given total but replaces prices and currency.
      this((mask & 1) != 0 ? BigDecimal.ZERO : totalPrice,
              (mask & 2) != 0 ? kotlin.collections.CollectionsKt.emptyList() : prices,
              (mask & 4) != 0 ? "" : currency);
   }

   /**
    * Passes 7 (1|2|4), so all three fields take their defaults.
    */
   public PriceDetails() {
      this((BigDecimal)null, (List)null, (String)null, 7, (kotlin.jvm.internal.DefaultConstructorMarker)null);
   }

   /**
    * Total, price list (element by element, in order) and currency must all match.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PriceDetails) {
            PriceDetails otherDetails = (PriceDetails)other;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.totalPrice, otherDetails.totalPrice) && kotlin.jvm.internal.Intrinsics.areEqual(this.prices, otherDetails.prices) && kotlin.jvm.internal.Intrinsics.areEqual(this.currency, otherDetails.currency)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Computed as (totalHash*31 + pricesHash)*31 + currencyHash, with 0 standing in for any null
    * field.
    */
   public int hashCode() {
      BigDecimal totalPrice = this.totalPrice;
      int currencyHash = 0;
      int result = (totalPrice != null ? totalPrice.hashCode() : 0) * 31;
      List<PriceDetails.Price> prices = this.prices;
      result = (result + (prices != null ? prices.hashCode() : 0)) * 31;
      String currency = this.currency;
      if (currency != null) {
         currencyHash = currency.hashCode();
      }

      return result + currencyHash;
   }

   public String toString() {
      return "PriceDetails(totalPrice=" + this.totalPrice + ", prices=" + this.prices + ", currency=" + this.currency + ")";
   }

   /**
    * One line of the breakdown, with title and quantity stored as plain ints and only price
    * null-checked.
    */
   public static final class Price {
      private final int title;
      private final BigDecimal price;
      private final int quantity;

      public final int getTitle() {
         return this.title;
      }

      public final BigDecimal getPrice() {
         return this.price;
      }

      public final int getQuantity() {
         return this.quantity;
      }

      public Price(int title, BigDecimal price, int quantity) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(price, "price");
         this.title = title;
         this.price = price;
         this.quantity = quantity;
      }

      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof PriceDetails.Price) {
               PriceDetails.Price otherPrice = (PriceDetails.Price)other;
               if (this.title == otherPrice.title && kotlin.jvm.internal.Intrinsics.areEqual(this.price, otherPrice.price) && this.quantity == otherPrice.quantity) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      /**
       * Computed as (title*31 + priceHash)*31 + quantity; for example, title 2, price hash 5 and
       * quantity 3 give (62+5)*31+3 = 2080.
       */
      public int hashCode() {
         int result = Integer.hashCode(this.title);
         BigDecimal price = this.price;
         result = (result * 31 + (price != null ? price.hashCode() : 0)) * 31;
         int quantityHash = Integer.hashCode(this.quantity);
         return result + quantityHash;
      }

      public String toString() {
         return "Price(title=" + this.title + ", price=" + this.price + ", quantity=" + this.quantity + ")";
      }
   }
}
