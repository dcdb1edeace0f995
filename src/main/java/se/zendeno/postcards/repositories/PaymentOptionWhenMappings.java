/*
 * Builds a lookup from enum ordinal to a small case number once, when the class loads. Names not
 * set here stay 0, the default of a new int array.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.data.PaymentOptionName;

/**
 * Maps payment option names to the case numbers of PaymentOptionComparator: Swish, card, then
 * MobilePay; the campaign option is unranked.
 */
final class PaymentOptionWhenMappings {
    public static final int[] $SwitchMap$se$zendeno$postcards$data$PaymentOptionName;

    static {
        // Sized by values().length, so every ordinal indexes in range, including constants that
        // get no case.
        int[] iArr = new int[PaymentOptionName.values().length];
        $SwitchMap$se$zendeno$postcards$data$PaymentOptionName = iArr;
        iArr[PaymentOptionName.SWISH.ordinal()] = 1;
        iArr[PaymentOptionName.CARD.ordinal()] = 2;
        iArr[PaymentOptionName.MOBILE_PAY.ordinal()] = 3;
    }
}
