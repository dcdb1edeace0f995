/*
 * Parses the result level of the search body into a Result. It hands the "persons" object to the
 * Persons adapter and skips all other keys. Unlike the sibling adapters, it rejects the object
 * when persons ends up null, throwing a JsonDataException that names the field and the reader
 * path. Writing emits the single "persons" key.
 */
package se.zendeno.postcards.network.hittadotseapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the result part of a search response; its "persons" object is required.
 */
public final class ResultJsonAdapter extends NamedAdapter<HittaSearchResponse.Result> {
    private final JsonReader.Options options = JsonReader.Options.of("persons");
    private final JsonAdapter<HittaSearchResponse.Result.Persons> personsAdapter;

    public ResultJsonAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(HittaSearchResponse.Result)");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.personsAdapter = moshi.adapter(HittaSearchResponse.Result.Persons.class);
    }

    @Override
    public HittaSearchResponse.Result fromJson(JsonReader reader) throws IOException {
        // A null result value is accepted and returns null; only an object without persons fails.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        HittaSearchResponse.Result.Persons persons = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    // A repeated "persons" key keeps the last value read.
                    persons = this.personsAdapter.fromJson(reader);
                    continue;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        // The check runs after endObject, so the object has been fully consumed. The path in the
        // message is that of the result object itself, for example $.result when it sits under the
        // "result" key.
        if (persons == null) {
            // The message starts from the builder returned for "persons" and is completed below
            // with the reader path in parentheses.
            StringBuilder errorBuilder = PropertyNameFormatter.appendJsonName$default(null, "persons", null, 2, null);
            throw new JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString());
        }
        return new HittaSearchResponse.Result(persons);
    }

    @Override
    public void toJson(JsonWriter writer, HittaSearchResponse.Result value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("persons");
        this.personsAdapter.toJson(writer, value.getPersons());
        writer.endObject();
    }
}
