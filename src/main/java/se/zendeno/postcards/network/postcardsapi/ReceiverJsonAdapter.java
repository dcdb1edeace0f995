/*
 * Moshi adapter between Receiver and a JSON object whose keys match the field names: name, name2,
 * address, postalCode, city and countryCode. Every value is read as a string; a JSON null is
 * skipped and leaves the field null, and unknown keys are skipped too. Once the object ends, name,
 * address, postalCode, city and countryCode are required, and all missing ones are listed together
 * in one JsonDataException with the reader path. Only name2 may stay null. Writing emits all six
 * keys in the same order.
 */
package se.zendeno.postcards.network.postcardsapi;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class ReceiverJsonAdapter extends NamedAdapter<Receiver> {
    /**
     * No delegate adapters are needed because every field is a string, which is why the
     * constructor takes no Moshi instance.
     */
    private final JsonReader.Options options;

    public ReceiverJsonAdapter() {
        super("BotshinJsonAdapter(Receiver)");
        // Each key's option index is its position here, 0 for name up to 5 for countryCode, and
        // the switch in fromJson uses those numbers.
        JsonReader.Options names = JsonReader.Options.of("name", "name2", "address", "postalCode", "city", "countryCode");
        this.options = names;
    }

    @Override
    public Receiver fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return jsonReader.nextNull();
        }
        jsonReader.beginObject();
        StringBuilder nullFields = null;
        String name = null;
        String name2 = null;
        String address = null;
        String postalCode = null;
        String city = null;
        String countryCode = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        name = jsonReader.nextString();
                        break;
                    } else {
                        jsonReader.skipValue();
                        break;
                    }
                case 1:
                    // name2 is read like the other keys but is never checked afterwards, so
                    // leaving it out never causes an error.
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        name2 = jsonReader.nextString();
                        break;
                    } else {
                        jsonReader.skipValue();
                        break;
                    }
                case 2:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        address = jsonReader.nextString();
                        break;
                    } else {
                        jsonReader.skipValue();
                        break;
                    }
                case 3:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        postalCode = jsonReader.nextString();
                        break;
                    } else {
                        jsonReader.skipValue();
                        break;
                    }
                case 4:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        city = jsonReader.nextString();
                        break;
                    } else {
                        jsonReader.skipValue();
                        break;
                    }
                case 5:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        countryCode = jsonReader.nextString();
                        break;
                    } else {
                        jsonReader.skipValue();
                        break;
                    }
            }
        }
        jsonReader.endObject();
        if (name == null) {
            // Only the property name is passed; mask 2 leaves the JSON-name argument at its
            // default, and here the JSON key equals the property name.
            nullFields = PropertyNameFormatter.appendJsonName$default(null, "name", null, 2, null);
        }
        if (address == null) {
            nullFields = PropertyNameFormatter.appendJsonName$default(nullFields, "address", null, 2, null);
        }
        if (postalCode == null) {
            nullFields = PropertyNameFormatter.appendJsonName$default(nullFields, "postalCode", null, 2, null);
        }
        if (city == null) {
            nullFields = PropertyNameFormatter.appendJsonName$default(nullFields, "city", null, 2, null);
        }
        if (countryCode == null) {
            nullFields = PropertyNameFormatter.appendJsonName$default(nullFields, "countryCode", null, 2, null);
        }
        // Example: {"name":"A","address":"B","city":"C"} lacks postalCode and countryCode, so both
        // are appended and one exception reports them together.
        if (nullFields != null) {
            throw new JsonDataException(nullFields.append(" (at path ").append(jsonReader.getPath()).append(')').toString());
        }
        return new Receiver(name, name2, address, postalCode, city, countryCode);
    }

    @Override
    public void toJson(JsonWriter writer, Receiver receiver) throws IOException {
        if (receiver == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("name");
        // Each getter value is passed to the writer as is, including a null name2, and the writer
        // decides how a null is emitted.
        writer.value(receiver.getName());
        writer.name("name2");
        writer.value(receiver.getName2());
        writer.name("address");
        writer.value(receiver.getAddress());
        writer.name("postalCode");
        writer.value(receiver.getPostalCode());
        writer.name("city");
        writer.value(receiver.getCity());
        writer.name("countryCode");
        writer.value(receiver.getCountryCode());
        writer.endObject();
    }
}
