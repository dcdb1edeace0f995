/*
 * Unwraps an Optional country for getCountry; when getValue yields null it throws an
 * IllegalArgumentException naming the code, so the Single fails instead of emitting a missing
 * country.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.Function;

import app.support.Optional;
import se.zendeno.postcards.data.Country;

final class RequiredCountryMapper implements Function<Optional<Country>, Country> {
    final String countryCode;

    RequiredCountryMapper(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public final Country apply(Optional<Country> it) {
        Country country = it.getValue();
        if (country == null) {
            throw new IllegalArgumentException("Unable to get country for country code " + this.countryCode);
        } else {
            return country;
        }
    }

}
