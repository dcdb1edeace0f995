/*
 * Maps a JSON address object with the keys street, number, zipcode, city and entrance to an
 * Address value and back through Moshi. fromJson reads the keys in any order, drops unknown ones
 * and requires a numeric zipcode. It builds the result in two steps: a constructor call that
 * leaves every other property at its default, then a copy that overrides only the properties whose
 * keys appeared. toJson writes the five keys in one fixed order.
 */
package se.zendeno.postcards.network.hittadotseapi;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.EOFException;
import java.io.IOException;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;

public final class AddressJsonAdapter extends NamedAdapter<HittaSearchResponse.Result.Persons.HittaDotSePerson.Address> {
    /**
     * The index of each name here is the case number selectName returns in fromJson, so reordering
     * or inserting names must be mirrored in the switch.
     */
    private final JsonReader.Options options =
            JsonReader.Options.of(
                    "street",
                    "number",
                    "zipcode",
                    "city",
                    "entrance"
            );

    public AddressJsonAdapter() {
        super("BotshinJsonAdapter(HittaSearchResponse.Result.Persons.HittaDotSePerson.Address)");
    }

    @Override
    public HittaSearchResponse.Result.Persons.HittaDotSePerson.Address fromJson(JsonReader reader) throws JsonEncodingException, EOFException, IOException {
        // A JSON null yields a null Address, and nextNull consumes the token so the reader stays
        // in step.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();

        // Each flag records that a key was present even when its value was null, so the copy below
        // passes that null through instead of the default; for {"zipcode":11122,"city":null}
        // city$set is true and city stays null.
        boolean street$set = false;
        String street = null;
        boolean streetNumber$set = false;
        String streetNumber = null;
        // Unlike the string flags, zipCode$set is raised only when a number was actually read, so
        // an explicit null zipcode counts as missing and fails the check after the loop.
        int zipCode = 0;
        boolean zipCode$set = false;
        boolean city$set = false;
        String city = null;
        boolean entrance$set = false;
        String entrance = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        street = reader.nextString();
                    }
                    street$set = true;
                    continue;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        streetNumber = reader.nextString();
                    }
                    streetNumber$set = true;
                    continue;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        // A value that Moshi cannot read as an int, such as a fraction or a
                        // non-numeric string, makes nextInt throw.
                        zipCode = reader.nextInt();
                        zipCode$set = true;
                    }
                    continue;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        city = reader.nextString();
                    }
                    city$set = true;
                    continue;
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        entrance = reader.nextString();
                    }
                    entrance$set = true;
                    continue;
                // selectName leaves an unmatched name unread, so both the name and its value are
                // skipped here to move on to the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();

        StringBuilder errorBuilder = null;
        // zipcode is the only required key; the message names the property and its JSON key, and
        // getPath after endObject points at this address object.
        if (!zipCode$set) {
            errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "zipCode", "zipcode");
        }
        if (errorBuilder != null) {
            StringBuilder message = errorBuilder.append(" (at path ");
            errorBuilder = message.append(reader.getPath()).append(')');
            throw new JsonDataException(errorBuilder.toString());
        } else {
            // Mask 27 keeps every property but the zip code at its default value.
            HittaSearchResponse.Result.Persons.HittaDotSePerson.Address res = new HittaSearchResponse.Result.Persons.HittaDotSePerson.Address(
                    null,
                    null,
                    zipCode,
                    null,
                    null,
                    27,
                    null);
            // Mask 4 keeps the zip code of the instance above.
            return HittaSearchResponse.Result.Persons.HittaDotSePerson.Address.copy$default(
                    res,
                    street$set ? street : res.getStreet(),
                    streetNumber$set ? streetNumber : res.getStreetNumber(),
                    0,
                    city$set ? city : res.getCity(),
                    entrance$set ? entrance : res.getEntrance(),
                    4,
                    null
            );
        }
    }

    @Override
    public void toJson(JsonWriter writer, HittaSearchResponse.Result.Persons.HittaDotSePerson.Address value) throws IOException {
        // Writing JSON null for a null Address mirrors the null case of fromJson.
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // Every key is written even when its value is null; whether a null pair actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.name("street");
        writer.value(value.getStreet());
        writer.name("number");
        writer.value(value.getStreetNumber());
        writer.name("zipcode");
        writer.value(value.getZipCode());
        writer.name("city");
        writer.value(value.getCity());
        writer.name("entrance");
        writer.value(value.getEntrance());
        writer.endObject();
    }
}
