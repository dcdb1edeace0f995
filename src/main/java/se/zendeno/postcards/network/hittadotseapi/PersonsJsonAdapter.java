/*
 * Reads the persons wrapper of a search result. Only the "person" key is matched, its array is
 * parsed by a Moshi List<HittaDotSePerson> adapter, and every other key is skipped. Because of the
 * empty-list fallback, callers can iterate getPersons() without a null check. Writing puts the
 * list back under the same singular key.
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
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the list of found persons from the "person" array; a missing or null array gives an empty
 * list.
 */
public final class PersonsJsonAdapter extends NamedAdapter<HittaSearchResponse.Result.Persons> {
    /**
     * The single option has index 0; selectName returns -1 for any other key.
     */
    private final JsonReader.Options options = JsonReader.Options.of("person");
    private final JsonAdapter<List<HittaSearchResponse.Result.Persons.HittaDotSePerson>> listAdapter;

    public PersonsJsonAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(HittaSearchResponse.Result.Persons)");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.listAdapter = moshi.adapter(Types.newParameterizedType(List.class, HittaSearchResponse.Result.Persons.HittaDotSePerson.class));
    }

    @Override
    public HittaSearchResponse.Result.Persons fromJson(JsonReader reader) throws IOException {
        // Only a null for the whole wrapper yields null; an object is always turned into a
        // Persons.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        List<HittaSearchResponse.Result.Persons.HittaDotSePerson> persons = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    // A repeated "person" key replaces the earlier list rather than appending to
                    // it.
                    persons = this.listAdapter.fromJson(reader);
                    continue;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        // Example: {} leaves persons null, so the wrapper gets an empty list, while {"person":
        // [...]} keeps the parsed list as it is.
        return new HittaSearchResponse.Result.Persons(persons != null ? persons : CollectionsKt.emptyList());
    }

    @Override
    public void toJson(JsonWriter writer, HittaSearchResponse.Result.Persons value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("person");
        this.listAdapter.toJson(writer, value.getPersons());
        writer.endObject();
    }
}
