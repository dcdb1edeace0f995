/*
 * An immutable value that bundles an order, its optional price breakdown, its recipients and the
 * chosen print format, currency and render size. Each field is set once in the constructor and
 * never changed. equals, hashCode and toString all use the same eleven fields, so two instances
 * built from equal parts compare equal and hash alike. copy builds a new instance from explicit
 * arguments, and copy$default uses a bit mask to take chosen fields from an existing instance
 * instead. The nested PriceSubTotal holds the amounts and a list of Discount entries, each tagged
 * with a DiscountType.
 */
package se.zendeno.postcards.data;

import java.math.BigDecimal;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderInformation {
    private final Order order;
    private final PriceSubTotal priceSubTotal;
    private final List<Recipient> recipients;
    private final int formatId;
    private final String formatName;
    private final Integer formatNameResource;
    private final boolean redeemCodeApplicable;
    private final String currency;
    private final RenderSize renderSize;
    private final String measurements;
    private final boolean isSquare;
    public OrderInformation(Order order, PriceSubTotal priceSubTotal, List<Recipient> recipients, int formatId, String formatName, Integer formatNameResource, boolean redeemCodeApplicable, String currency, RenderSize renderSize,
     String measurements, boolean isSquare)
    {
        // Only recipients, formatName, currency and renderSize are checked, and each is rejected
        // with an exception when null; order, priceSubTotal, formatNameResource and measurements
        // may be null.
        Intrinsics.checkParameterIsNotNull(recipients, "recipients");
        
        Intrinsics.checkParameterIsNotNull(formatName, "formatName");
        
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        
        Intrinsics.checkParameterIsNotNull(renderSize, "renderSize");
        
        // The recipients list is stored by reference, not copied, so later changes made through
        // the caller's list show through getRecipients.
        this.order = order;
        this.priceSubTotal = priceSubTotal;
        this.recipients = recipients;
        this.formatId = formatId;
        this.formatName = formatName;
        this.formatNameResource = formatNameResource;
        this.redeemCodeApplicable = redeemCodeApplicable;
        this.currency = currency;
        this.renderSize = renderSize;
        this.measurements = measurements;
        this.isSquare = isSquare;
    }

    // Default-argument constructor: bit 0 nulls the order, bit 1 nulls the price sub total,
    // bit 6 makes the redeem code applicable.
    public OrderInformation(Order order, PriceSubTotal priceSubTotal, List recipients, int formatId, String formatName, Integer formatNameResource, boolean redeemCodeApplicable, String currency, RenderSize renderSize,
     String measurements, boolean isSquare, int defaultsMask, DefaultConstructorMarker marker)
    {
        // Only bits 0x01, 0x02 and 0x40 are read, and the remaining arguments are always passed
        // through as given. For example, a mask of 0x41 gives a null order and
        // redeemCodeApplicable true, and keeps the given priceSubTotal. The marker argument is
        // never read; it only makes this signature different from the main constructor.
        this((defaultsMask & 1) != 0 ? null : order, (defaultsMask & 2) != 0 ? null : priceSubTotal, recipients, formatId, formatName, formatNameResource,
                (defaultsMask & 0x40) != 0 ? true : redeemCodeApplicable, currency, renderSize, measurements, isSquare);
    }

    
    public final Order getOrder() {
        return this.order;
    }

    
    public final PriceSubTotal getPriceSubTotal() {
        return this.priceSubTotal;
    }

    
    public final List<Recipient> getRecipients() {
        return this.recipients;
    }

    
    public final int getFormatId() {
        return this.formatId;
    }

    
    public final String getFormatName() {
        return this.formatName;
    }

    
    public final Integer getFormatNameResource() {
        return this.formatNameResource;
    }

    
    public final boolean isRedeemCodeApplicable() {
        return this.redeemCodeApplicable;
    }

    
    public final String getCurrency() {
        return this.currency;
    }

    
    public final String getMeasurements() {
        return this.measurements;
    }

    
    public final boolean isSquare() {
        return this.isSquare;
    }

    // Copies the given order, taking each field whose bit is set in the mask from the original.
    public static OrderInformation copy$default(OrderInformation information, Order order, PriceSubTotal priceSubTotal, List recipients, int formatId,
            String formatName, Integer formatNameResource, boolean redeemCodeApplicable, String currency, RenderSize renderSize, String measurements,
            boolean isSquare, int mask, Object unused) {
        // Bit n of the mask selects the nth parameter in declaration order, from 0x01 for order up
        // to 0x400 for isSquare. For example, 0x7FE takes every field from information except
        // order, which comes from the argument; a mask of 0 uses only the arguments. The
        // information argument is dereferenced, so it must be non-null, and the last parameter is
        // never read.
        return information.copy((mask & 1) != 0 ? information.order : order, (mask & 2) != 0 ? information.priceSubTotal : priceSubTotal,
                (mask & 4) != 0 ? information.recipients : recipients, (mask & 8) != 0 ? information.formatId : formatId,
                (mask & 0x10) != 0 ? information.formatName : formatName, (mask & 0x20) != 0 ? information.formatNameResource : formatNameResource,
                (mask & 0x40) != 0 ? information.redeemCodeApplicable : redeemCodeApplicable, (mask & 0x80) != 0 ? information.currency : currency,
                (mask & 0x100) != 0 ? information.renderSize : renderSize, (mask & 0x200) != 0 ? information.measurements : measurements,
                (mask & 0x400) != 0 ? information.isSquare : isSquare);
    }

    public final OrderInformation copy(Order order, PriceSubTotal priceSubTotal, List<Recipient> recipients, int formatId, String formatName,
            Integer formatNameResource, boolean redeemCodeApplicable, String currency, RenderSize renderSize, String measurements, boolean isSquare) {
        // These four checks mirror the main constructor, so a null in any of them fails here
        // before an instance is built.
        Intrinsics.checkParameterIsNotNull(recipients, "recipients");
        Intrinsics.checkParameterIsNotNull(formatName, "formatName");
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        Intrinsics.checkParameterIsNotNull(renderSize, "renderSize");
        return new OrderInformation(order, priceSubTotal, recipients, formatId, formatName, formatNameResource, redeemCodeApplicable, currency,
                renderSize, measurements, isSquare);
    }

    @Override
    public boolean equals(Object o) {
        // A reference to the same object returns true at once. Otherwise the object must be an
        // OrderInformation whose fields all match.
        if (this != o) {
            if (o instanceof OrderInformation) {
                OrderInformation information = (OrderInformation) o;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // null order or priceSubTotal on both sides still matches. formatNameResource is
                // compared by value rather than by reference. The int and boolean fields are
                // compared with ==.
                if (Intrinsics.areEqual(order, information.order) && Intrinsics.areEqual(priceSubTotal, information.priceSubTotal)
                        && Intrinsics.areEqual(recipients, information.recipients) && formatId == information.formatId
                        && Intrinsics.areEqual(formatName, information.formatName)
                        && Intrinsics.areEqual(formatNameResource, information.formatNameResource)
                        && redeemCodeApplicable == information.redeemCodeApplicable && Intrinsics.areEqual(currency, information.currency)
                        && Intrinsics.areEqual(renderSize, information.renderSize)
                        && Intrinsics.areEqual(measurements, information.measurements) && isSquare == information.isSquare) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in turn by adding its hash and multiplying by 31, with null
        // counting as 0 and a boolean as 1 or 0. Overflow simply wraps in int arithmetic. The
        // fields are the same ones equals compares, so equal instances always get equal hashes.
        int result = (order != null ? order.hashCode() : 0) * 31;
        result = (result + (priceSubTotal != null ? priceSubTotal.hashCode() : 0)) * 31;
        // formatId is added as its own int value, so this line covers two fields: recipients and
        // then formatId.
        result = ((result + (recipients != null ? recipients.hashCode() : 0)) * 31 + formatId) * 31;
        result = (result + (formatName != null ? formatName.hashCode() : 0)) * 31;
        result = (result + (formatNameResource != null ? formatNameResource.hashCode() : 0)) * 31;
        result = (result + (redeemCodeApplicable ? 1 : 0)) * 31;
        result = (result + (currency != null ? currency.hashCode() : 0)) * 31;
        result = (result + (renderSize != null ? renderSize.hashCode() : 0)) * 31;
        result = (result + (measurements != null ? measurements.hashCode() : 0)) * 31;
        return result + (isSquare ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists every field, renderSize included, in declaration order as name=value pairs, and
        // nulls print as "null".
        return "OrderInformation(order=" + order + ", priceSubTotal=" + priceSubTotal + ", recipients=" + recipients + ", formatId=" + formatId
                + ", formatName=" + formatName + ", formatNameResource=" + formatNameResource + ", redeemCodeApplicable=" + redeemCodeApplicable
                + ", currency=" + currency + ", renderSize=" + renderSize + ", measurements=" + measurements + ", isSquare=" + isSquare + ")";
    }

    /**
     * The price breakdown for an order, with quantity, unit price, total, discounts and the amount
     * left to pay. All four BigDecimal values and the discount list must be non-null, and only
     * quantity is a primitive. The class itself does not check how the amounts relate to each
     * other.
     */
    public static final class PriceSubTotal {
        private final BigDecimal amountToPay;
        private final int quantity;
        private final BigDecimal totalAmount;
        private final List<Discount> discounts;
        private final BigDecimal unitPrice;
        public PriceSubTotal(BigDecimal amountToPay, int quantity, BigDecimal totalAmount, List<Discount> discounts, BigDecimal unitPrice)
        {
            // Each of the four reference arguments is rejected with an exception if null, so the
            // getters below never return null.
            Intrinsics.checkParameterIsNotNull(amountToPay, "amountToPay");
            
            Intrinsics.checkParameterIsNotNull(totalAmount, "totalAmount");
            
            Intrinsics.checkParameterIsNotNull(discounts, "discounts");
            
            Intrinsics.checkParameterIsNotNull(unitPrice, "unitPrice");
            
            this.amountToPay = amountToPay;
            this.quantity = quantity;
            this.totalAmount = totalAmount;
            // The discounts list is kept by reference, the same way as recipients in the outer
            // class.
            this.discounts = discounts;
            this.unitPrice = unitPrice;
        }

        
        public final BigDecimal getAmountToPay() {
            return this.amountToPay;
        }

        
        public final int getQuantity() {
            return this.quantity;
        }

        
        public final BigDecimal getTotalAmount() {
            return this.totalAmount;
        }

        
        public final List<Discount> getDiscounts() {
            return this.discounts;
        }

        
        public final BigDecimal getUnitPrice() {
            return this.unitPrice;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PriceSubTotal) {
                    PriceSubTotal total = (PriceSubTotal) o;
                    // BigDecimal.equals also compares scale, so amounts of 10.0 and 10.00 count as
                    // different here. Two totals that differ only in scale are therefore unequal
                    // and will usually hash differently.
                    if (Intrinsics.areEqual(amountToPay, total.amountToPay) && quantity == total.quantity
                            && Intrinsics.areEqual(totalAmount, total.totalAmount) && Intrinsics.areEqual(discounts, total.discounts)
                            && Intrinsics.areEqual(unitPrice, total.unitPrice)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Follows the same multiply-by-31 scheme as the outer hashCode, over amountToPay,
            // quantity, totalAmount, discounts and unitPrice in that order.
            int result = ((amountToPay != null ? amountToPay.hashCode() : 0) * 31 + quantity) * 31;
            result = (result + (totalAmount != null ? totalAmount.hashCode() : 0)) * 31;
            result = (result + (discounts != null ? discounts.hashCode() : 0)) * 31;
            return result + (unitPrice != null ? unitPrice.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "PriceSubTotal(amountToPay=" + amountToPay + ", quantity=" + quantity + ", totalAmount=" + totalAmount + ", discounts="
                    + discounts + ", unitPrice=" + unitPrice + ")";
        }

        /**
         * One discount entry, made up of its type, a quantity and a BigDecimal amount. type and
         * discount must be non-null.
         */
        public static final class Discount {
            private final DiscountType type;
            private final int quantity;
            private final BigDecimal discount;
            public Discount(DiscountType type, int quantity, BigDecimal discount)
            {
                Intrinsics.checkParameterIsNotNull(type, "type");
                
                Intrinsics.checkParameterIsNotNull(discount, "discount");
                
                this.type = type;
                this.quantity = quantity;
                this.discount = discount;
            }

            
            public final DiscountType getType() {
                return this.type;
            }

            
            public final int getQuantity() {
                return this.quantity;
            }

            
            public final BigDecimal getDiscount() {
                return this.discount;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof Discount) {
                        Discount other = (Discount) o;
                        // As in PriceSubTotal, the BigDecimal comparison is scale-sensitive, so
                        // 5.0 and 5.00 do not match.
                        if (Intrinsics.areEqual(type, other.type) && quantity == other.quantity
                                && Intrinsics.areEqual(discount, other.discount)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int result = ((type != null ? type.hashCode() : 0) * 31 + quantity) * 31;
                return result + (discount != null ? discount.hashCode() : 0);
            }

            @Override
            public String toString() {
                return "Discount(type=" + type + ", quantity=" + quantity + ", discount=" + discount + ")";
            }
        }
            
        /**
         * The two kinds a Discount may carry. Code that branches on this enum must handle both
         * constants.
         */
        public static enum DiscountType {
            
            VOLUME, 
            
            FREE_PRINTS;
            
            private DiscountType() {
                
            }
        }
    }
}
