/*
 * Converts the Link value of the terms data to and from a JSON object with the required string
 * keys "title" and "url". Parsing skips unknown keys and treats an explicit null like a missing
 * key. Once the object closes, every missing key is reported together in one JsonDataException.
 * Writing always emits both keys.
 */
package se.zendeno.postcards.cache.data;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;

import java.io.EOFException;

public final class LinkJsonAdapter extends NamedAdapter<VersionedTerms.Terms.Link> {
    private final Options options;

    public LinkJsonAdapter() {
        super("BotshinJsonAdapter(VersionedTerms.Terms.Link)");
        Options of = Options.of("title", "url");
        this.options = of;
    }

    @Override
    public VersionedTerms.Terms.Link fromJson(JsonReader reader) throws JsonEncodingException,
                                                                        EOFException, java.io.IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String title = null;
        String url = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // An explicit null is consumed but leaves title unset, so the required check
                    // below rejects it just as it rejects a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        title = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        url = reader.nextString();
                    }
                    break;
            }
        }
        reader.endObject();

        // The builder is reassigned from each appendJsonName$default call and is handed into the
        // next one. A non-null builder after both checks therefore means that at least one
        // required key was missing.
        StringBuilder builder = null;
        if (title == null) {
            builder = PropertyNameFormatter.appendJsonName$default(null, "title", null, 2, null);
        }
        if (url == null) {
            builder = PropertyNameFormatter.appendJsonName$default(builder, "url", null, 2, null);
        }
        if (builder != null) {
            // The reader's current path goes into the message, so the error shows where the faulty
            // object sits in the document.
            throw new JsonDataException(builder.append(" (at path ").append(reader.getPath()).append(')').toString());
        }

        //noinspection ConstantConditions
        return new VersionedTerms.Terms.Link(title, url);
    }

    @Override
    public void toJson(JsonWriter writer, VersionedTerms.Terms.Link value) throws java.io.IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("title");
        // Both strings are written without a null check, which matches the reader's rule that both
        // must be present.
        writer.value(value.getTitle());
        writer.name("url");
        writer.value(value.getUrl());
        writer.endObject();
    }
}
