/*
 * Turns Android's LocaleList, which offers only size and index access, into a standard
 * java.util.List.
 */
package app.support;

import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocaleListKt {
    /**
     * Copies the locales in their order of preference.
     */
    public static final List<Locale> toList(LocaleList localeList) {
        int size = localeList.size();
        // Sized to the locale count up front, so adding never grows the backing array; an empty
        // LocaleList gives an empty list.
        List<Locale> locales = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            locales.add(localeList.get(i));
        }
        return locales;
    }
}
