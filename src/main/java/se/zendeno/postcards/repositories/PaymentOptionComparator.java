/*
 * Comparator used by PaymentMethodsMapper to put payment options in a fixed priority order based
 * on their name.
 */
package se.zendeno.postcards.repositories;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import se.zendeno.postcards.data.PaymentOption;

public final class PaymentOptionComparator<T> implements Comparator<T> {
    // Orders payment options by a fixed rank; names without a rank sort last
    @Override
    public final int compare(T t1, T t2) {
        // Each option's name ordinal is looked up in this table; table values 1, 2 and 3 become
        // ranks 0, 1 and 2.
        int[] switchMap = PaymentOptionWhenMappings.$SwitchMap$se$zendeno$postcards$data$PaymentOptionName;
        Integer rank1;
        // The cast requires both arguments to be PaymentOption; any other type throws
        // ClassCastException.
        switch (switchMap[((PaymentOption) t1).getPaymentOptionName().ordinal()]) {
            case 1:
                rank1 = 0;
                break;
            case 2:
                rank1 = 1;
                break;
            case 3:
                rank1 = 2;
                break;
            default:
                rank1 = Integer.MAX_VALUE;
                break;
        }
        Integer rank2;
        switch (switchMap[((PaymentOption) t2).getPaymentOptionName().ordinal()]) {
            case 1:
                rank2 = 0;
                break;
            case 2:
                rank2 = 1;
                break;
            case 3:
                rank2 = 2;
                break;
            default:
                rank2 = Integer.MAX_VALUE;
                break;
        }

        // Example: rank 0 against Integer.MAX_VALUE gives a negative result, so the ranked option
        // comes first; two unranked options both hold MAX_VALUE and compare as 0.
        return ComparisonsKt.compareValues(rank1, rank2);
    }
}
