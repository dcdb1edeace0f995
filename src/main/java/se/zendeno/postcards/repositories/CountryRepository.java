/*
 * Keeps an ordered, reactive map of countries keyed by ISO code, each with a localized name and a
 * postal code rule, plus the country that matches the user's region. The constructor combines the
 * region and restriction streams, and each new pair rebuilds the map in the current locale's
 * language. Each rebuild pushes the region's own country to the selected-country subject and then
 * stores the map in the countries subject. Lookups by code or name read whatever map that subject
 * holds when they subscribe, while the region-wide name search builds fresh maps in every
 * supported language. The map lists the region's Nordic codes first, then European and Nordic
 * countries, then all others.
 */
package se.zendeno.postcards.repositories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import app.support.Optional;
import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.Language;
import se.zendeno.postcards.data.PostalCodeRule;
import se.zendeno.postcards.data.Region;

public final class CountryRepository {
    /**
     * ISO codes from Locale followed by the European and Nordic lists, so codes can repeat; a
     * repeated code collapses to one entry in buildCountries.
     */
    private final List<String> allCountries;

    /**
     * Starts as Empty so subscribers get a value before the first region/restriction pair arrives;
     * the constructor's pipeline writes to it on every rebuild.
     */
    private final BehaviorSubject<Optional<Country>> selectedCountrySubject = BehaviorSubject.<Optional<Country>>createDefault(Optional.Empty.INSTANCE);

    /**
     * Starts with an empty map, so code or name lookups that subscribe before the first rebuild
     * find nothing and return Empty.
     */
    private final BehaviorSubject<Map<String, Country>> countriesSubject = BehaviorSubject.<Map<String, Country>>createDefault(MapsKt.<String, Country>sortedMapOf());
    /**
     * The European list followed by the Nordic list; DK, FI and SE appear in both, and
     * buildCountries keeps one entry for each.
     */
    private final List<String> europeanAndNordicCountries;
    private final List<String> europeanCountries;
    /**
     * The Sweden category list, which holds all five Nordic codes: SE, DK, NO, FI, AX.
     */
    private final List<String> nordicCountries;

    private final PostalCodeRestrictionRepository postalCodeRestrictionsRepository;
    private final UserInformationRepository userInformationRepository;

    /**
     * Each Nordic category puts its own code first and then the other Nordic codes; that order
     * becomes the head of the country map for the matching region.
     */
    enum CountryCategory {
        SE,  // Sweden
        DK,  // Denmark
        NO,  // Norway
        FI,  // Finland
        EUROPE;

        public static final CountryCategoryCompanion Companion = new CountryCategoryCompanion();

        public static final class CountryCategoryCompanion {

            private CountryCategoryCompanion() {
            }

            /**
             * Builds a new fixed list on each call; the default branch cannot be reached by the
             * five declared constants.
             */
            public final List<String> getCountriesForCategory(CountryCategory countryCategory) {
                List countries;
                switch(countryCategory) {
                    case SE:
                        countries = CollectionsKt.listOf(new String[]{"SE", "DK", "NO", "FI", "AX"});
                        break;

                    case DK:
                        countries = CollectionsKt.listOf(new String[]{"DK", "SE", "NO", "FI", "AX"});
                        break;

                    case NO:
                        countries = CollectionsKt.listOf(new String[]{"NO", "DK", "SE", "FI", "AX"});
                        break;

                    case FI:
                        countries = CollectionsKt.listOf(new String[]{"FI", "SE", "NO", "DK", "AX"});
                        break;

                    case EUROPE:
                        countries = CollectionsKt.listOf(new String[]{"BE", "BG", "CZ", "DK", "DE", "EE", "IE", "GR", "ES", "FR", "HR", "IT", "CY", "LV", "LT", "LU", "HU", "MT", "NL", "AT", "PL", "PT", "RO", "SI", "SK", "FI", "SE", "GB", "XK"});
                        break;

                    default:
                        throw new NoWhenBranchMatchedException();
                }

                return countries;
            }
        }
    }

    public CountryRepository(UserInformationRepository userInformationRepository, PostalCodeRestrictionRepository postalCodeRestrictionsRepository) {
        this.userInformationRepository = userInformationRepository;
        this.postalCodeRestrictionsRepository = postalCodeRestrictionsRepository;

        CountryCategory.CountryCategoryCompanion companion = CountryCategory.Companion;
        this.nordicCountries = companion.getCountriesForCategory(CountryCategory.SE);
        this.europeanCountries = companion.getCountriesForCategory(CountryCategory.EUROPE);

        // Kotlin plus returns a new list, so the European codes stay ahead of the Nordic ones and
        // the duplicated codes remain.
        this.europeanAndNordicCountries = CollectionsKt.plus(this.europeanCountries, this.nordicCountries);

        String[] isoCountries = Locale.getISOCountries();

        this.allCountries = CollectionsKt.plus(CollectionsKt.plus(kotlin.collections.ArraysKt.toList(isoCountries), this.europeanCountries), this.nordicCountries);
        // Rebuild the country map and the selected country whenever the region or the restrictions change
        Observable.combineLatest(userInformationRepository.getCurrentRegion(), postalCodeRestrictionsRepository.getPostalCodeRestrictions(), new BiFunction<Region, Map<String, ? extends PostalCodeRule>, Map<String, Country>>() {
            @Override
            public final Map<String, Country> apply(Region region, Map<String, ? extends PostalCodeRule> postalCodeRestrictions) {
                // The language is read once per emission and is not observed, so a locale change
                // alone does not rename countries until the region or the restrictions emit again.
                String language = CountryRepository.this.userInformationRepository.getCurrentLocale().getLanguage();
                Map<String, Country> regionCountries = CountryRepository.this.buildRegionCountries(region, language, postalCodeRestrictions);
                // Looked up in the freshly built map; a region code missing from it makes the
                // selected country Empty.
                Country selectedCountry = regionCountries.get(region.getRegionIsoCode());
                // The selected country is pushed before this map reaches countriesSubject, so a
                // subscriber that reacts to it synchronously still sees the previous map in
                // getCountries.
                CountryRepository.this.getSelectedCountry().onNext(selectedCountry == null ? Optional.Empty.INSTANCE : new Optional.Present<>(selectedCountry));
                // The returned map becomes countriesSubject's current value; because the subject
                // is the observer, an error or completion from either source also terminates it.
                return regionCountries;
            }
        }).subscribe(this.countriesSubject);
    }

    // The region's own countries come first, then the European and the full list, each sorted by name
    private final Map<String, Country> buildRegionCountries(Region region, String language, Map<String, ? extends PostalCodeRule> postalCodeRestrictions) {
        List<String> regionCountryCodes;
        // SWEDEN and GLOBAL share the Sweden ordering; any other Region value throws, which fails
        // the rebuild inside combineLatest and terminates the countries subject.
        switch( region) {
            case SWEDEN:
            case GLOBAL:
                regionCountryCodes = CountryCategory.Companion.getCountriesForCategory(CountryCategory.SE);
                break;

            case DENMARK:
                regionCountryCodes = CountryCategory.Companion.getCountriesForCategory(CountryCategory.DK);
                break;

            case NORWAY:
                regionCountryCodes = CountryCategory.Companion.getCountriesForCategory(CountryCategory.NO);
                break;

            case FINLAND:
                regionCountryCodes = CountryCategory.Companion.getCountriesForCategory(CountryCategory.FI);
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        // Kotlin map plus copies the left map and then puts the right one, so a key that is
        // already present keeps its earlier position and only gets an equally built Country. For
        // NORWAY the map starts NO, DK, SE, FI, AX, then the remaining European codes by name,
        // then every other ISO code by name.
        return MapsKt.plus(MapsKt.plus(this.buildCountries(regionCountryCodes, language, postalCodeRestrictions), this.sortCountriesByName(this.buildCountries(this.europeanAndNordicCountries, language, postalCodeRestrictions))), this.sortCountriesByName(this.buildCountries(this.allCountries, language, postalCodeRestrictions)));
    }

    /**
     * Scans the values in map order and compares names case-insensitively, so the first match
     * wins; "sweden" matches a country named "Sweden".
     */
    private final Optional<Country> searchCountryByName(Map<String, Country> countries, String countryName) {
        Iterator<Country> iterator = countries.values().iterator();

        Country country;
        do {
            if (!iterator.hasNext()) {
                country = null;
                break;
            }

            Country candidate = iterator.next();
            if (StringsKt.equals(candidate.getName(), countryName, true)) {
                country = candidate;
                break;
            }
        } while(true);

        return country != null ? new Optional.Present<>(country) : Optional.Empty.INSTANCE;
    }

    private final Map<String, Country> sortCountriesByName(Map<String, Country> countries) {
        // Turns the map into code/country pairs, sorts them with CountryNameComparator and
        // rebuilds a map that keeps the sorted insertion order.
        return MapsKt.toMap(CollectionsKt.sortedWith(MapsKt.toList(countries), new CountryNameComparator<>()));
    }

    /**
     * Adds entries in list order; when a code appears twice, the entry stays at its first
     * position.
     */
    private final Map<String, Country> buildCountries(List<String> countryCodes, String language, Map<String, ? extends PostalCodeRule> postalCodeRestrictions) {
        Collection<Pair<String, Country>> pairs = new ArrayList<>();
        Iterator<String> iterator = countryCodes.iterator();

        Pair<String, Country> entry;
        while(true) {
            if (!iterator.hasNext()) {
                return MapsKt.toMap(pairs);
            }

            String countryCode = iterator.next();
            // allCountries already contains both other lists, so in effect only codes outside
            // allCountries are skipped.
            if (!this.nordicCountries.contains(countryCode) && !this.europeanAndNordicCountries.contains(countryCode) && !this.allCountries.contains(countryCode)) {
                entry = null;
            } else {
                // The country name comes from the JDK locale data in the given language, so the
                // same code gets a different name for each language.
                String displayCountry = (new Locale(language, countryCode)).getDisplayCountry(new Locale(language));
                // Codes without a restriction get AnyRule, so every built Country carries a rule.
                PostalCodeRule rule = postalCodeRestrictions.get(countryCode);
                if (rule == null) {
                    rule = PostalCodeRule.AnyRule.INSTANCE;
                }
                entry = TuplesKt.to(countryCode, new Country(countryCode, displayCountry, rule));
            }

            if (entry != null) {
                pairs.add(entry);
            }
        }
    }

    /**
     * Returns the subject itself rather than a read-only view; its current value is the latest
     * rebuilt map.
     */
    public final BehaviorSubject<Map<String, Country>> getCountries() {
        return this.countriesSubject;
    }

    public final Single<Optional<Country>> getCountryFromCountryCode(String countryCode) {
        // firstOrError takes the subject's current map at subscription and then completes, so it
        // does not wait for a later rebuild.
        Single<Optional<Country>> result = this.getCountries().map(new CountryCodeMapper(countryCode)).firstOrError();
        return result;
    }

    public final Single<Optional<Country>> getCountryByName(String countryName) {
        // Matches only against names in the current locale's language, as held in the latest map.
        Single<Optional<Country>> result = this.getCountries().map(new Function<Map<String, Country>, Optional<Country>>() {
            @Override
            public final Optional<Country> apply(Map<String, Country> countries) {
                return CountryRepository.this.searchCountryByName(countries, countryName);
            }
        }).firstOrError();
        return result;
    }

    public final Single<Optional<Country>> findCountryInCurrentRegion(String countryName) {
        // Only the first value of each source is used; if either source completes without
        // emitting, the Single fails.
        Single<Region> regionSingle = this.userInformationRepository.getCurrentRegion().firstOrError();
        Single<Map<String, PostalCodeRule>> restrictionsSingle = this.postalCodeRestrictionsRepository.getPostalCodeRestrictions().firstOrError();
        Single<Optional<Country>> result = io.reactivex.rxkotlin.SinglesKt.zipWith(regionSingle, restrictionsSingle).map(new Function<Pair<? extends Region, ? extends Map<String, ? extends PostalCodeRule>>, Optional<Country>>() {
            @Override
            public final Optional<Country> apply(Pair<? extends Region, ? extends Map<String, ? extends PostalCodeRule>> regionAndRestrictions) {
                Region currentRegion = regionAndRestrictions.component1();
                Map<String, ? extends PostalCodeRule> postalCodeRestrictions = regionAndRestrictions.component2();
                // Each Language gets its own freshly built map, and all are built before a result
                // is chosen, so a name written in any supported language can match.
                Language[] languages = Language.values();
                Collection<Optional<Country>> results = new ArrayList<>(languages.length);

                // Look the name up in every supported language
                for (Language language : languages) {
                    String languageCode = language.getLocaleFromLanguage().getLanguage();
                    Map<String, Country> regionCountries = CountryRepository.this.buildRegionCountries(currentRegion, languageCode, postalCodeRestrictions);
                    results.add(CountryRepository.this.searchCountryByName(regionCountries, countryName));
                }

                // Returns the first Present result in Language declaration order, or Empty when no
                // language matched.
                Iterator<Optional<Country>> iterator = results.iterator();

                Optional<Country> firstPresent;
                while(true) {
                    if (iterator.hasNext()) {
                        Optional<Country> element = iterator.next();
                        if (!(element instanceof Optional.Present)) {
                            continue;
                        }

                        firstPresent = element;
                        break;
                    }

                    firstPresent = Optional.Empty.INSTANCE;
                    break;
                }

                return firstPresent;
            }
        });
        return result;
    }

    public final String getCountryNameInEnglish(String language, String countryCode) {
        Locale locale = new Locale(language, countryCode);
        // Locale lowercases the language, so this is the English locale; the language argument
        // does not affect the returned name.
        Locale englishLocale = new Locale("EN");
        String displayCountry = locale.getDisplayCountry(englishLocale);
        return displayCountry;
    }

    public final BehaviorSubject<Optional<Country>> getSelectedCountry() {
        return this.selectedCountrySubject;
    }

    public final Single<Country> getCountry(String countryCode) {
        // An Empty lookup becomes an IllegalArgumentException, so the Single fails instead of
        // emitting a missing country.
        Single<Country> result = this.getCountryFromCountryCode(countryCode).map(new RequiredCountryMapper(countryCode));
        return result;
    }
}
