/*
 * Models the outcome of a cart price calculation as a closed set of states: loading, empty, a
 * failed call carrying an OperationError, or a computed price. The private base constructor lets
 * only the nested classes extend CartPrice, so code handling a result can tell the four cases
 * apart with instanceof. A Price carries the total, one CardPrice per card line, the applied
 * Discounts and, optionally, the outcome of a promotion code. Value-style equals, hashCode and
 * toString let results be compared and logged.
 */
package se.zendeno.postcards.data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import se.zendeno.postcards.network.postcardsapi.PromotionCodeStatus;
import se.zendeno.postcards.repositories.OperationError;

/**
 * Model that represents the result when calculating prices.
 */
public abstract class CartPrice {
    /**
     * Private, so only the nested classes below can subclass CartPrice; any new state has to be
     * added here as another nested class.
     */
    private CartPrice() {}

    /**
     * Loading.
     */
    public static final class LoadingState extends CartPrice {
        /**
         * Single shared instance. There is no equals override, so equality is by identity, and
         * that works because the private constructor allows no second instance.
         */
        public static final LoadingState instance = new LoadingState();
        private LoadingState() {}
    }

    /**
     * Empty.
     */
    public static final class EmptyState extends CartPrice {
        /**
         * Same single-instance rule as LoadingState: always use instance, since equality is by
         * identity.
         */
        public static final EmptyState instance = new EmptyState();
        private EmptyState() {}
    }

    /**
     *  Price call to backend resulted in a error.
     */
    public static final class Error extends CartPrice {
        /**
         * May be null; equals and hashCode both handle a null error, and hashCode gives 0 for it.
         */
        private final OperationError error;

        public Error(OperationError error) {
            this.error = error;
        }

        public final OperationError getError() {
            return error;
        }

        @Override
        public boolean equals(Object o) {
            // The same object is equal at once; otherwise the other object must be an Error whose
            // error matches by Objects.equals, so two Errors that both hold null are equal.
            if (this != o) {
                if (o instanceof CartPrice.Error) {
                    CartPrice.Error other = (CartPrice.Error) o;
                    if (Objects.equals(error, other.error)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            OperationError error = this.error;
            return error != null ? error.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Error(error=" + error + ")";
        }
    }

    /**
     * Total price was available and can be shown to the user.
     */
    public static final class Price extends CartPrice {

        /**
         * Price information for each card.
         *
         * @property backendCardId
         * @property price
         * @property quantity Number of such card in the shopping cart.
         */
        public final static class CardPrice {
            private final String backendCardId;
            private final BigDecimal price;
            private final int quantity;

            public final String getBackendCardId() {
                return backendCardId;
            }

            public final BigDecimal getPrice() {
                return price;
            }

            public final int getQuantity() {
                return quantity;
            }

            /**
             * Private, so outside code builds a CardPrice through the public constructor below,
             * which ignores its marker argument and accepts null for it.
             */
            private CardPrice(String backendCardId, BigDecimal price, int quantity) {
                this.backendCardId = backendCardId;
                this.price = price;
                this.quantity = quantity;
            }

            public CardPrice(String backendCardId, BigDecimal price, int quantity, DefaultConstructorMarker marker) {
                this(backendCardId, price, quantity);
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof CartPrice.Price.CardPrice) {
                        CartPrice.Price.CardPrice other = (CartPrice.Price.CardPrice) o;
                        // Ids are compared through BackendCardId.areIdsEqual rather than
                        // String.equals; price uses BigDecimal.equals, which also compares scale,
                        // so 10.0 and 10.00 make two CardPrices unequal.
                        if (BackendCardId.areIdsEqual(backendCardId, other.backendCardId)
                                && Objects.equals(price, other.price) && quantity == other.quantity) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                String backendCardId = this.backendCardId;
                // Combines id, price and quantity with the usual 31 multiplier; for example a null
                // id, a null price and quantity 2 give (0 * 31 + 0) * 31 + 2 = 2.
                int result = (backendCardId != null ? backendCardId.hashCode() : 0) * 31;
                BigDecimal price = this.price;
                return (result + (price != null ? price.hashCode() : 0)) * 31 + Integer.hashCode(quantity);
            }

            @Override
            public String toString() {
                // The id is rendered through BackendCardId.toStringImpl instead of being
                // concatenated directly.
                return "CardPrice(backendCardId=" + BackendCardId.toStringImpl(backendCardId) + ", price=" + price
                        + ", quantity=" + quantity + ")";
            }
        }

        /**
         * All different discount that the total price contains.
         *
         * @property type Type of discount that was applied to calculate total price.
         * @property quantity Number for which quantity this discount type was applied.
         * @property discount The amount of money that was saved with this discount.
         */
        public final static class Discount {
            private final DiscountType type;
            private final int quantity;
            private final BigDecimal discount;

            public Discount(DiscountType type, int quantity, BigDecimal discount) {
                this.type = type;
                this.quantity = quantity;
                this.discount = discount;
            }

            public final BigDecimal getDiscount() {
                return discount;
            }

            public final int getQuantity() {
                return quantity;
            }

            public final DiscountType getType() {
                return type;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof CartPrice.Price.Discount) {
                        CartPrice.Price.Discount other = (CartPrice.Price.Discount) o;
                        // The amount is compared with BigDecimal.equals, so amounts that differ
                        // only in scale, such as 5.0 and 5.00, make two Discounts unequal.
                        if (Objects.equals(type, other.type) && quantity == other.quantity
                                && Objects.equals(discount, other.discount)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                DiscountType type = this.type;
                // Example: a null type, quantity 3 and a null discount hash to (0 * 31 + 3) * 31 +
                // 0 = 93.
                int result = ((type != null ? type.hashCode() : 0) * 31 + Integer.hashCode(quantity)) * 31;
                BigDecimal discount = this.discount;
                return result + (discount != null ? discount.hashCode() : 0);
            }

            @Override
            public String toString() {
                return "Discount(type=" + type + ", quantity=" + quantity + ", discount=" + discount + ")";
            }
        }

        /**
         * These are the only two kinds a Discount can carry.
         */
        public enum DiscountType { VOLUME, FREE_PRINTS }

        private final BigDecimal totalAmount;
        private final List<CardPrice> cardPrices;
        private final List<Discount> discounts;
        /**
         * These three fields stay null, null and 0 when the three-argument constructor is used;
         * only the six-argument constructor sets them.
         */
        private PromotionCodeStatus promotionCodeStatus;
        private String promotionCode;
        private int remainingAmount;

        public Price(BigDecimal totalAmount, List<CardPrice> cardPrices, List<Discount> discounts) {
            this.totalAmount = totalAmount;
            // The lists are stored as the references passed in, without copying, so later changes
            // the caller makes to them show through getCardPrices and getDiscounts.
            this.cardPrices = cardPrices;
            this.discounts = discounts;
        }

        /**
         * A price worked out with a promotion code: the code's status, the code, and the amount it
         * leaves over (OK_REMAINDER).
         */
        public Price(BigDecimal totalAmount, List<CardPrice> cardPrices, List<Discount> discounts,
                PromotionCodeStatus promotionCodeStatus, String promotionCode, int remainingAmount) {
            // Sets the shared fields through the shorter constructor first, then fills in the
            // promotion fields it leaves at their defaults.
            this(totalAmount, cardPrices, discounts);
            this.promotionCodeStatus = promotionCodeStatus;
            this.promotionCode = promotionCode;
            this.remainingAmount = remainingAmount;
        }

        public final PromotionCodeStatus getPromotionCodeStatus() {
            return promotionCodeStatus;
        }

        public final String getPromotionCode() {
            return promotionCode;
        }

        public final int getRemainingAmount() {
            return remainingAmount;
        }

        public final List<CardPrice> getCardPrices() {
            return cardPrices;
        }

        public final List<Discount> getDiscounts() {
            return discounts;
        }

        public final BigDecimal getTotalAmount() {
            return totalAmount;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CartPrice.Price) {
                    CartPrice.Price other = (CartPrice.Price) o;
                    // Only totalAmount, cardPrices and discounts take part; the promotion status,
                    // code and remaining amount are not compared, so two prices that differ only
                    // in those are equal. The total uses scale-sensitive BigDecimal.equals, and
                    // the lists use List.equals, which compares elements in order through
                    // CardPrice.equals and Discount.equals.
                    if (Objects.equals(totalAmount, other.totalAmount) && Objects.equals(cardPrices, other.cardPrices)
                            && Objects.equals(discounts, other.discounts)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, which keeps hashCode consistent
            // with equals; a null field counts as 0.
            BigDecimal totalAmount = this.totalAmount;
            int result = (totalAmount != null ? totalAmount.hashCode() : 0) * 31;
            List<CardPrice> cardPrices = this.cardPrices;
            int result2 = (result + (cardPrices != null ? cardPrices.hashCode() : 0)) * 31;
            List<Discount> discounts = this.discounts;
            return result2 + (discounts != null ? discounts.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The promotion fields are left out here as well.
            return "Price(totalAmount=" + totalAmount + ", cardPrices=" + cardPrices + ", discounts=" + discounts + ")";
        }
    }
}
