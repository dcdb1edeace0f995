/*
 * Orders sizes by name through compareValues, which places a null name first; both items are cast
 * to PostcardSize.
 */
package se.zendeno.postcards.repositories;

import java.util.Comparator;

import se.zendeno.postcards.data.PostcardSize;

public final class SizeNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((PostcardSize) t).getName(), ((PostcardSize) t2).getName());
    }
}
