/*
 * Immutable model of the person search response, nested as response, result, persons, person,
 * addresses to mirror the JSON levels. The JSON adapters in this package build these objects, and
 * the models hold no logic beyond getters. Address also has helpers for default arguments and
 * partial copies. In both, each bit of an int mask selects one parameter by its position.
 */
package se.zendeno.postcards.network.hittadotseapi;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Body of the hitta.se person search: the search result, or an error object that the service may
 * send inside a successful response.
 */
public final class HittaSearchResponse {
    /**
     * Null when the body has no "result" object, since HittaSearchResponseJsonAdapter leaves it
     * unset then.
     */
    private final Result result;
    /**
     * Null unless the body carries an "error" object.
     */
    private final Error error;

    public HittaSearchResponse(Result result, Error error) {
        this.result = result;
        this.error = error;
    }

    public final Result getResult() {
        return this.result;
    }

    public final Error getError() {
        return this.error;
    }

    /** Error reported in the body: a status code and a message. */
    public static final class Error {
        private final int status;
        private final String message;

        public Error(int status, String message) {
            this.status = status;
            this.message = message;
        }

        public final int getStatus() {
            return this.status;
        }

        public final String getMessage() {
            return this.message;
        }
    }

    /**
     * ResultJsonAdapter refuses to build a Result without persons, so a parsed Result always has a
     * non-null persons.
     */
    public static final class Result {
        private final Persons persons;

        public Result(Persons persons) {
            this.persons = persons;
        }

        public final Persons getPersons() {
            return this.persons;
        }

        public static final class Persons {
            /**
             * Never null after parsing, because PersonsJsonAdapter substitutes an empty list for a
             * missing array; it may still be empty.
             */
            private final List<HittaDotSePerson> persons;

            public Persons(List<HittaDotSePerson> persons) {
                this.persons = persons;
            }

            public final List<HittaDotSePerson> getPersons() {
                return this.persons;
            }

            public static final class HittaDotSePerson {
                /**
                 * Null when the JSON lacks "displayName" or holds null there.
                 */
                private final String name;
                /**
                 * Null when the JSON has no "address" key.
                 */
                private final List<Address> addresses;

                public HittaDotSePerson(String name, List<Address> addresses) {
                    this.name = name;
                    this.addresses = addresses;
                }

                public final String getName() {
                    return this.name;
                }

                public final List<Address> getAddresses() {
                    return this.addresses;
                }

                /** Only the zip code is required; the other properties default to null. */
                public static final class Address {
                    private final String street;
                    private final String streetNumber;
                    /**
                     * A primitive int: it has no null state and no default bit in the mask
                     * constructor, so every caller must supply it.
                     */
                    private final int zipCode;
                    private final String city;
                    private final String entrance;

                    public Address(String street, String streetNumber, int zipCode, String city, String entrance) {
                        this.street = street;
                        this.streetNumber = streetNumber;
                        this.zipCode = zipCode;
                        this.city = city;
                        this.entrance = entrance;
                    }

                    // Bits 1, 2, 8 and 16 of the mask give street, streetNumber, city and entrance
                    // their null default.
                    public /* synthetic */ Address(String street, String streetNumber, int zipCode, String city, String entrance, int mask, DefaultConstructorMarker marker) {
                        // Example: mask 9 (1 + 8) passes null for street and city and keeps the
                        // given streetNumber, zipCode and entrance. Bit 4 is never tested here,
                        // because zipCode has no default.
                        this((mask & 1) != 0 ? null : street, (mask & 2) != 0 ? null : streetNumber, zipCode,
                                (mask & 8) != 0 ? null : city, (mask & 16) != 0 ? null : entrance);
                    }

                    /**
                     * Builds a new instance; the original stays as it is, since all fields are
                     * final.
                     */
                    public final Address copy(String street, String streetNumber, int zipCode, String city, String entrance) {
                        return new Address(street, streetNumber, zipCode, city, entrance);
                    }

                    /** Each set bit of the mask keeps the value of the given instance. */
                    public static /* synthetic */ Address copy$default(Address address, String street, String streetNumber, int zipCode, String city, String entrance, int mask, Object marker) {
                        // Example: copy$default(a, null, null, 0, "Lund", null, 23, null) sets
                        // bits 1, 2, 4 and 16. It keeps a's street, streetNumber, zipCode and
                        // entrance, and takes city "Lund" from the arguments because bit 8 is
                        // clear.
                        return address.copy((mask & 1) != 0 ? address.street : street, (mask & 2) != 0 ? address.streetNumber : streetNumber,
                                (mask & 4) != 0 ? address.zipCode : zipCode, (mask & 8) != 0 ? address.city : city,
                                (mask & 16) != 0 ? address.entrance : entrance);
                    }

                    public final String getStreet() {
                        return this.street;
                    }

                    public final String getStreetNumber() {
                        return this.streetNumber;
                    }

                    public final int getZipCode() {
                        return this.zipCode;
                    }

                    public final String getCity() {
                        return this.city;
                    }

                    public final String getEntrance() {
                        return this.entrance;
                    }
                }
            }
        }
    }
}
