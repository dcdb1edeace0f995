/*
 * Same ordering as SizeNameComparator: casts both items to PostcardSize and compares their names,
 * with a null name first.
 */
package se.zendeno.postcards.repositories;

import java.util.Comparator;

import se.zendeno.postcards.data.PostcardSize;

public final class SizeNameComparatorSorted<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((PostcardSize) t).getName(), ((PostcardSize) t2).getName());
    }
}
