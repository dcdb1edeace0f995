/*
 * Converts the stamp endpoint's JSON body, an object with a single url string, to and from
 * StampResponse. fromJson skips every other key and requires url to be present and non-null;
 * otherwise it throws a JsonDataException naming the field and the reader path. toJson writes only
 * the url key.
 */
package se.zendeno.postcards.network.postcardsapi;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class StampResponseJsonAdapter extends NamedAdapter<StampResponse> {
    private final JsonReader.Options options;

    public StampResponseJsonAdapter() {
        super("BotshinJsonAdapter(StampResponse)");
        options = JsonReader.Options.of("url");
    }

    @Override
    public StampResponse fromJson(JsonReader reader) throws IOException {
        // A JSON null body becomes a null StampResponse instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        StringBuilder errorBuilder = null;
        String url = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown property: skip it
                    reader.skipName();
                    // The name is skipped first because selectName leaves an unmatched name
                    // unread; only after that can its value be skipped.
                    reader.skipValue();
                    break;
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        url = reader.nextString();
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // For example, {"url": null, "size": 3} skips size, leaves url null, and fails here.
        if (url == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName$default(null, "url", null, 2, null);
        }
        if (errorBuilder != null) {
            String message = errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString();
            throw new JsonDataException(message);
        }
        return new StampResponse(url);
    }

    @Override
    public void toJson(JsonWriter writer, StampResponse value_) throws IOException {
        if (value_ == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("url");
        // Only url is written, so any other keys in the parsed JSON are lost on a round trip.
        writer.value(value_.getUrl());
        writer.endObject();
    }
}
