/*
 * Looks a country code up in a code-to-country map and wraps the hit as Present, or returns the
 * shared Empty instance when the code is absent; getCountryFromCountryCode applies it to the
 * repository's current map.
 */
package se.zendeno.postcards.repositories;

import java.util.Map;

import io.reactivex.functions.Function;

import app.support.Optional;
import se.zendeno.postcards.data.Country;

final class CountryCodeMapper implements Function<Map<String, Country>, Optional<Country>> {
    final String countryCode;

    CountryCodeMapper(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public final Optional<Country> apply(Map<String, Country> countries) {
        Country country = countries.get(this.countryCode);
        return country == null ? Optional.Empty.INSTANCE : new Optional.Present<>(country);
    }

}
