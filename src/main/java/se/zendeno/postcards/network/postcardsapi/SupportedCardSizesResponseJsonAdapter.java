/*
 * Converts the supported-card-sizes response to and from SupportedCardSizesResponse. The only
 * recognised key, SupportedFormats, holds an array that is passed to a Moshi list adapter for
 * CardSize, resolved once in the constructor. Each element therefore goes through whatever adapter
 * Moshi has for CardSize. A missing or null array makes parsing fail with a JsonDataException.
 */
package se.zendeno.postcards.network.postcardsapi;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class SupportedCardSizesResponseJsonAdapter extends NamedAdapter<SupportedCardSizesResponse> {
    private final JsonAdapter<List<SupportedCardSizesResponse.CardSize>> cardSizesAdapter;
    private final JsonReader.Options options;

    public SupportedCardSizesResponseJsonAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(SupportedCardSizesResponse)");
        cardSizesAdapter = moshi.adapter(Types.newParameterizedType(List.class,
                SupportedCardSizesResponse.CardSize.class));
        // The JSON key SupportedFormats maps to the supportedCardSizes property, so the key and
        // the property name differ here.
        options = JsonReader.Options.of("SupportedFormats");
    }

    @Override
    public SupportedCardSizesResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        StringBuilder errorBuilder = null;
        List<SupportedCardSizesResponse.CardSize> supportedCardSizes = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown property: skip it
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // An empty array passes; only a null result from the delegate is treated as
                    // missing.
                    supportedCardSizes = cardSizesAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        if (supportedCardSizes == null) {
            // Both the property name and the differing JSON key are passed, as in the other
            // adapters where the two names differ.
            errorBuilder = PropertyNameFormatter.appendJsonName(null, "supportedCardSizes", "SupportedFormats");
        }
        if (errorBuilder != null) {
            String message = errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString();
            throw new JsonDataException(message);
        }
        return new SupportedCardSizesResponse(supportedCardSizes);
    }

    @Override
    public void toJson(JsonWriter writer, SupportedCardSizesResponse value_) throws IOException {
        if (value_ == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("SupportedFormats");
        // The list is written back under the same SupportedFormats key, through the same delegate.
        cardSizesAdapter.toJson(writer, value_.getSupportedCardSizes());
        writer.endObject();
    }
}
