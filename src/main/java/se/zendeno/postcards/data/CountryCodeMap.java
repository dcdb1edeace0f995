/*
 * Builds the flag lookup once at class load and hands out the same read-only map on every call.
 */
package se.zendeno.postcards.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import se.brarafen.riktigavykort.R;

/**
 * Flag icons by ISO 3166 country code, for the countries the app has a flag drawable for.
 */
public final class CountryCodeMap {
    private static final Map<String, Integer> countryCodes;

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("SE", R.drawable.ic_flag_se);
        map.put("DK", R.drawable.ic_flag_dk);
        map.put("NO", R.drawable.ic_flag_no);
        map.put("FI", R.drawable.ic_flag_fi);
        map.put("GB", R.drawable.ic_flag_gb);
        // Wrapped read-only, so a put through getCountryCodes throws
        // UnsupportedOperationException.
        countryCodes = Collections.unmodifiableMap(map);
    }

    /**
     * Private constructor: the class only holds the static map and is never instantiated.
     */
    private CountryCodeMap() {
    }

    public static final Map<String, Integer> getCountryCodes() {
        return countryCodes;
    }
}
