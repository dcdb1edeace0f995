/*
 * Builds a postcards API Address from a stored Recipient by copying its name, second name line,
 * street, postal code and city, and takes the country name from the caller.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.network.postcardsapi.data.Address;

public final class AddressMappingKt {
    public static final Address toAddress(Recipient recipient, String countryNameInEnglish) {
        return new Address(null, recipient.getName(), recipient.getName2(), recipient.getStreetAddress(), recipient.getPostalCode(), recipient.getCity(), countryNameInEnglish, null, 129, null);
    }
}
