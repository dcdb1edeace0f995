/*
 * Orders code/country pairs by country name so that sortCountriesByName can sort map entries; each
 * element must be a Pair whose second value is a Country.
 */
package se.zendeno.postcards.repositories;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import se.zendeno.postcards.data.Country;

public final class CountryNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Country) ((Pair) a).getSecond()).getName(), ((Country) ((Pair) b).getSecond()).getName());
    }
}
