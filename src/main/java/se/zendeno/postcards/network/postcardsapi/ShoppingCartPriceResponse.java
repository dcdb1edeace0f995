/*
 * Holds a priced shopping cart read from JSON: a cart-wide quantity and amount to pay, plus one
 * CardPriceResponse per card. Each card carries its own prices, print counts and a list of
 * Discount entries. The three classes nest outward to inward and share one pattern: every field is
 * final and set once by the constructor, and copy builds a fresh instance instead of changing one.
 * equals, hashCode and toString walk every field and descend into the nested lists, so two carts
 * are equal only when all their cards and discounts match in the same list order.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import java.math.BigDecimal;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ShoppingCartPriceResponse {
	private final int quantity;
	private final @NotNull BigDecimal amountToPay;
	/**
	 * Keyed as Cards in JSON, not CardPrices. The list object passed in is stored as is, so later
	 * changes to it by its owner show through getCardPrices and affect equals and hashCode.
	 */
	private final @NotNull List<CardPriceResponse> cardPrices;

	/**
	 * Stores the three values with no checks or copies; nothing here rejects null, and the null
	 * branches in hashCode allow for it.
	 */
	public ShoppingCartPriceResponse(@Json(name = "Quantity") int quantity,
	                                 @Json(name = "AmountToPay") @NotNull BigDecimal amountToPay,
	                                 @Json(name = "Cards") @NotNull List<CardPriceResponse> cardPrices) {
		this.quantity = quantity;
		this.amountToPay = amountToPay;
		this.cardPrices = cardPrices;
	}

	public int getQuantity() {
		return quantity;
	}

	public @NotNull BigDecimal getAmountToPay() {
		return amountToPay;
	}

	public @NotNull List<CardPriceResponse> getCardPrices() {
		return cardPrices;
	}

	/**
	 * Takes every field explicitly, with no defaults, so changing one value means passing the
	 * current getters for the others; the receiver itself is left as it was.
	 */
	public @NotNull ShoppingCartPriceResponse copy(@Json(name = "Quantity") int quantity,
	                                               @Json(name = "AmountToPay") @NotNull BigDecimal amountToPay,
	                                               @Json(name = "Cards") @NotNull List<CardPriceResponse> cardPrices) {

		return new ShoppingCartPriceResponse(quantity, amountToPay, cardPrices);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ShoppingCartPriceResponse)) return false;
		ShoppingCartPriceResponse shoppingCartPriceResponse = (ShoppingCartPriceResponse) other;
		// Amounts go through Intrinsics.areEqual, which falls back to BigDecimal.equals. That also
		// compares scale, so 10.0 against 10.00 makes two carts unequal even though the values
		// match.
		return quantity == shoppingCartPriceResponse.quantity &&
				Intrinsics.areEqual(amountToPay, shoppingCartPriceResponse.amountToPay) &&
				Intrinsics.areEqual(cardPrices, shoppingCartPriceResponse.cardPrices);
	}

	@Override
	public int hashCode() {
		// Folds the fields with multiplier 31 in declaration order, using 0 for a null reference
		// so the hash agrees with equals; for quantity 2 the result is (2*31 + amount hash)*31 +
		// list hash.
		return (((Integer.hashCode(quantity) * 31 + (amountToPay == null ? 0 : amountToPay.hashCode())) * 31)
				+ (cardPrices == null ? 0 : cardPrices.hashCode()));
	}

	@Override
	public @NotNull String toString() {
		return "ShoppingCartPriceResponse(quantity=" + quantity + ", amountToPay=" + amountToPay +
				", cardPrices=" + cardPrices + ')';
	}

	public static final class CardPriceResponse {
		private final String cardId;
		private final int quantity;
		private final @NotNull BigDecimal totalPrice;
		private final @NotNull BigDecimal piecePrice;
		private final @NotNull BigDecimal volumePiecePrice;
		private final @NotNull BigDecimal amountToPay;
		private final int freePrints;
		private final int nonFreePrints;
		private final @NotNull List<Discount> discounts;

		public CardPriceResponse(@Json(name = "CardID") String cardId,
		                         @Json(name = "Quantity") int quantity,
		                         @Json(name = "TotalAmount") @NotNull BigDecimal totalPrice,
		                         @Json(name = "NormalPrice") @NotNull BigDecimal piecePrice,
		                         @Json(name = "VolumePrice") @NotNull BigDecimal volumePiecePrice,
		                         @Json(name = "Price") @NotNull BigDecimal amountToPay,
		                         @Json(name = "FreeCards") int freePrints,
		                         @Json(name = "PaidCards") int nonFreePrints,
		                         @Json(name = "Discounts") @NotNull List<Discount> discounts) {
			this.cardId = cardId;
			this.quantity = quantity;
			this.totalPrice = totalPrice;
			this.piecePrice = piecePrice;
			this.volumePiecePrice = volumePiecePrice;
			this.amountToPay = amountToPay;
			this.freePrints = freePrints;
			this.nonFreePrints = nonFreePrints;
			this.discounts = discounts;
		}

		public String getCardId() {
			return cardId;
		}

		public int getQuantity() {
			return quantity;
		}

		public @NotNull BigDecimal getTotalPrice() {
			return totalPrice;
		}

		public @NotNull BigDecimal getPiecePrice() {
			return piecePrice;
		}

		public @NotNull BigDecimal getVolumePiecePrice() {
			return volumePiecePrice;
		}

		public @NotNull BigDecimal getAmountToPay() {
			return amountToPay;
		}

		public int getFreePrints() {
			return freePrints;
		}

		public int getNonFreePrints() {
			return nonFreePrints;
		}

		public @NotNull List<Discount> getDiscounts() {
			return discounts;
		}

		public @NotNull CardPriceResponse copy(@Json(name = "CardID") String cardId,
		                                       @Json(name = "Quantity") int quantity,
		                                       @Json(name = "TotalAmount") @NotNull BigDecimal totalPrice,
		                                       @Json(name = "NormalPrice") @NotNull BigDecimal piecePrice,
		                                       @Json(name = "VolumePrice") @NotNull BigDecimal volumePiecePrice,
		                                       @Json(name = "Price") @NotNull BigDecimal amountToPay,
		                                       @Json(name = "FreeCards") int freePrints,
		                                       @Json(name = "PaidCards") int nonFreePrints,
		                                       @Json(name = "Discounts") @NotNull List<Discount> discounts) {

			return new CardPriceResponse(cardId, quantity, totalPrice, piecePrice, volumePiecePrice, amountToPay,
					freePrints, nonFreePrints, discounts);
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof CardPriceResponse)) return false;
			CardPriceResponse card = (CardPriceResponse) other;
			return Intrinsics.areEqual(cardId, card.cardId) && quantity == card.quantity &&
					Intrinsics.areEqual(totalPrice, card.totalPrice) &&
					Intrinsics.areEqual(piecePrice, card.piecePrice) &&
					Intrinsics.areEqual(volumePiecePrice, card.volumePiecePrice) &&
					Intrinsics.areEqual(amountToPay, card.amountToPay) && freePrints == card.freePrints &&
					nonFreePrints == card.nonFreePrints && Intrinsics.areEqual(discounts, card.discounts);
		}

		@Override
		public int hashCode() {
			// Nine-field fold with multiplier 31. Since equals compares the same nine fields, a
			// field added to one method must be added to the other to keep equal objects hashing
			// alike.
			return ((((((((cardId == null ? 0 : cardId.hashCode()) * 31 + Integer.hashCode(quantity)) * 31
					+ (totalPrice == null ? 0 : totalPrice.hashCode())) * 31
					+ (piecePrice == null ? 0 : piecePrice.hashCode())) * 31
					+ (volumePiecePrice == null ? 0 : volumePiecePrice.hashCode())) * 31
					+ (amountToPay == null ? 0 : amountToPay.hashCode())) * 31
					+ Integer.hashCode(freePrints)) * 31
					+ Integer.hashCode(nonFreePrints)) * 31
					+ (discounts == null ? 0 : discounts.hashCode());
		}

		@Override
		public @NotNull String toString() {
			return "CardPriceResponse(cardId=" + cardId + ", quantity=" + quantity + ", totalPrice=" +
					totalPrice + ", piecePrice=" + piecePrice + ", volumePiecePrice=" + volumePiecePrice +
					", amountToPay=" + amountToPay + ", freePrints=" + freePrints + ", nonFreePrints=" +
					nonFreePrints + ", discounts=" + discounts + ')';
		}

		/**
		 * One discount line of a card, read from the keys Type, Quantity and DiscountAmount; the
		 * type is a free string, with no fixed set of values checked here.
		 */
		public static final class Discount {
			private final @NotNull String discountType;
			private final int quantity;
			private final @NotNull BigDecimal discount;

			public Discount(@Json(name = "Type") @NotNull String discountType,
			                @Json(name = "Quantity") int quantity,
			                @Json(name = "DiscountAmount") @NotNull BigDecimal discount) {
				this.discountType = discountType;
				this.quantity = quantity;
				this.discount = discount;
			}

			public @NotNull String getDiscountType() {
				return discountType;
			}

			public int getQuantity() {
				return quantity;
			}

			public @NotNull BigDecimal getDiscount() {
				return discount;
			}

			public @NotNull Discount copy(@Json(name = "Type") @NotNull String discountType,
			                              @Json(name = "Quantity") int quantity,
			                              @Json(name = "DiscountAmount") @NotNull BigDecimal discount) {

				return new Discount(discountType, quantity, discount);
			}

			@Override
			public boolean equals(Object other) {
				if (this == other) return true;
				if (!(other instanceof Discount)) return false;
				Discount discountResponse = (Discount) other;
				return Intrinsics.areEqual(discountType, discountResponse.discountType) &&
						quantity == discountResponse.quantity &&
						Intrinsics.areEqual(discount, discountResponse.discount);
			}

			@Override
			public int hashCode() {
				// With discountType "A" (hash 65) and quantity 1, the partial result is (65*31 +
				// 1)*31 = 62496, to which the discount's BigDecimal hash is added.
				return ((((discountType == null ? 0 : discountType.hashCode()) * 31 + Integer.hashCode(quantity)) * 31)
						+ (discount == null ? 0 : discount.hashCode()));
			}

			@Override
			public @NotNull String toString() {
				return "Discount(discountType=" + discountType + ", quantity=" + quantity + ", discount=" +
						discount + ')';
			}
		}
	}
}
