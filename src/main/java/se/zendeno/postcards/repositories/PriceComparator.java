/*
 * Swaps its arguments before compareValues, so "B" sorts before "A". Each element is cast to
 * PriceInformation, so any other input throws ClassCastException. compareValues ranks null lowest,
 * so null format names end up last.
 */
package se.zendeno.postcards.repositories;

import java.util.Comparator;

import se.zendeno.postcards.data.PriceInformation;

// Orders prices by format name, descending.
public final class PriceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        T second = t2;
        T first = t;
        return kotlin.comparisons.ComparisonsKt.compareValues(((PriceInformation) second).getFormatName(), ((PriceInformation) first).getFormatName());
    }
}
