/*
 * Turns one person object of the search JSON into a HittaDotSePerson and back. The address list is
 * handed to a Moshi list adapter obtained once in the constructor. Reading walks the object key by
 * key against a prebuilt options table, and unknown keys are skipped, so extra server fields do
 * not break parsing.
 */
package se.zendeno.postcards.network.hittadotseapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import d.b.a.json.NamedAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one found person: the "displayName" and the "address" array; both may be absent.
 */
public final class HittaDotSePersonJsonAdapter extends NamedAdapter<HittaSearchResponse.Result.Persons.HittaDotSePerson> {
    /**
     * Index order matters: selectName returns 0 for "displayName" and 1 for "address", matching
     * the switch cases below, and -1 for any other key.
     */
    private final JsonReader.Options options = JsonReader.Options.of("displayName", "address");
    private final JsonAdapter<List<HittaSearchResponse.Result.Persons.HittaDotSePerson.Address>> addressesAdapter;

    public HittaDotSePersonJsonAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(HittaSearchResponse.Result.Persons.HittaDotSePerson)");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Resolved once per adapter instance; Moshi supplies whatever adapter is registered for
        // List<Address>.
        this.addressesAdapter = moshi.adapter(Types.newParameterizedType(List.class, HittaSearchResponse.Result.Persons.HittaDotSePerson.Address.class));
    }

    @Override
    public HittaSearchResponse.Result.Persons.HittaDotSePerson fromJson(JsonReader reader) throws IOException {
        // A JSON null for the whole person gives a null result rather than a person with two null
        // fields.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        String name = null;
        List<HittaSearchResponse.Result.Persons.HittaDotSePerson.Address> addresses = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    // An explicit null name is consumed and leaves name null, the same outcome as
                    // a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        name = reader.nextString();
                    }
                    continue;
                case 1:
                    // A repeated "address" key replaces the earlier list; if the key never
                    // appears, addresses stays null.
                    addresses = this.addressesAdapter.fromJson(reader);
                    continue;
                case -1:
                    // skipName consumes the unmatched key first, then skipValue drops its value
                    // whatever its shape, nested objects included.
                    reader.skipName();
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        return new HittaSearchResponse.Result.Persons.HittaDotSePerson(name, addresses);
    }

    @Override
    public void toJson(JsonWriter writer, HittaSearchResponse.Result.Persons.HittaDotSePerson value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("displayName");
        // A null name goes through writer.value, which writes it as a JSON null.
        writer.value(value.getName());
        writer.name("address");
        this.addressesAdapter.toJson(writer, value.getAddresses());
        writer.endObject();
    }
}
