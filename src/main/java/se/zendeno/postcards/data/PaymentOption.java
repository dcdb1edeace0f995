/*
 * Describes one payment option: its name, the card types it accepts and whether it should be shown
 * as a choice, with value-based equality over all three.
 */
package se.zendeno.postcards.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOption {
    private final PaymentOptionName paymentOptionName;
    private final List<CardType> types;
    private final boolean showAsOption;

    public PaymentOption(PaymentOptionName paymentOptionName, List<? extends CardType> types, boolean showAsOption) {
        Intrinsics.checkNotNullParameter(paymentOptionName, "paymentOptionName");
        Intrinsics.checkNotNullParameter(types, "types");
        this.paymentOptionName = paymentOptionName;
        // The list is stored as passed, not copied, so later changes the caller makes to it show
        // through getTypes, equals and hashCode. The cast only narrows the wildcard type.
        this.types = (List<CardType>) types;
        this.showAsOption = showAsOption;
    }

    public final PaymentOptionName getPaymentOptionName() {
        return paymentOptionName;
    }

    public final boolean isShowAsOption() {
        return showAsOption;
    }

    public final List<CardType> getTypes() {
        return types;
    }

    @Override
    public boolean equals(Object other) {
        // List equality depends on order, so the same card types listed in a different order make
        // two options unequal.
        return this == other || ((other instanceof PaymentOption
                && Intrinsics.areEqual(this.paymentOptionName, ((PaymentOption) other).paymentOptionName)
                && Intrinsics.areEqual(this.types, ((PaymentOption) other).types)
                && this.showAsOption == ((PaymentOption) other).showAsOption));
    }

    @Override
    public int hashCode() {
        final PaymentOptionName newPaymentOption = this.paymentOptionName;
        int result = (newPaymentOption != null ? newPaymentOption.hashCode() : 0) * 31;
        final List<CardType> list = this.types;

        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        return (result + (this.showAsOption ? 1 : 0));
    }

    @Override
    public String toString() {
        return "PaymentOption(paymentOptionName=" + this.paymentOptionName + ", types=" + this.types + ", showAsOption=" + this.showAsOption + ")";
    }
}
