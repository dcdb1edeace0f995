/*
 * Converts a card-size JSON object with keys FormatID and FormatName to and from
 * SupportedCardSizesResponse.CardSize. fromJson walks the object once, matching keys against a
 * prebuilt option list and filling local variables. It then checks that both fields were present
 * before building the value. toJson writes the same two keys back.
 */
package se.zendeno.postcards.network.postcardsapi;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class CardSizeJsonAdapter extends NamedAdapter<SupportedCardSizesResponse.CardSize> {
    private final JsonReader.Options options;

    public CardSizeJsonAdapter() {
        super("BotshinJsonAdapter(SupportedCardSizesResponse.CardSize)");
        // Option indexes follow this order, so FormatID is case 0 and FormatName is case 1 in the
        // switch below; reordering the keys would swap the cases.
        options = JsonReader.Options.of("FormatID", "FormatName");
    }

    @Override
    public SupportedCardSizesResponse.CardSize fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null CardSize rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        StringBuilder errorBuilder = null;
        // The id is a primitive int that defaults to 0, so this flag is what separates a missing
        // id from a real 0.
        boolean cardSizeIdSet = false;
        String cardSizeName = null;
        int cardSizeId = 0;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown property: skip it
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // An explicit null for FormatID is skipped and leaves the flag false, so
                    // {"FormatID": null, "FormatName": "A5"} fails with an error naming
                    // cardSizeId.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        cardSizeId = reader.nextInt();
                        cardSizeIdSet = true;
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        cardSizeName = reader.nextString();
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Both checks run before anything is thrown, so a single exception reports every missing
        // field, each passed with its property name and its JSON key.
        if (!cardSizeIdSet) {
            errorBuilder = PropertyNameFormatter.appendJsonName(null, "cardSizeId", "FormatID");
        }
        if (cardSizeName == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "cardSizeName", "FormatName");
        }
        if (errorBuilder != null) {
            String message = errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString();
            throw new JsonDataException(message);
        }
        return new SupportedCardSizesResponse.CardSize(cardSizeId, cardSizeName);
    }

    @Override
    public void toJson(JsonWriter writer, SupportedCardSizesResponse.CardSize value_) throws IOException {
        if (value_ == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("FormatID");
        writer.value(value_.getCardSizeId());
        writer.name("FormatName");
        writer.value(value_.getCardSizeName());
        writer.endObject();
    }
}
