/*
 * Converts cart-item JSON objects to and from CartItem, and all five keys are required. Scalar
 * fields are read as strings in place. The receivers array goes to a Moshi list adapter that is
 * obtained once in the constructor and reused in both directions. After the whole object is
 * consumed, each null field is appended to one error message, and a JsonDataException is thrown if
 * any field was missing.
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

public final class CartItemJsonAdapter extends NamedAdapter<CartItem> {
    private final JsonAdapter<List<Receiver>> receiversAdapter;
    private final JsonReader.Options options;

    public CartItemJsonAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(CartItem)");
        // The list adapter is resolved from Moshi at construction, so a failure to adapt Receiver
        // shows up when this adapter is created rather than on the first parse.
        receiversAdapter = moshi.adapter(Types.newParameterizedType(List.class, Receiver.class));
        // Switch indexes 0 to 4 follow this key order.
        options = JsonReader.Options.of("format", "receivers", "frontImageUrl", "backImageUrl", "cardId");
    }

    @Override
    public CartItem fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String format = null;
        List<Receiver> receivers = null;
        String frontImageUrl = null;
        String backImageUrl = null;
        String cardId = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // selectName leaves an unmatched name unread, so the name and then its value must
                // both be skipped to move on to the next key.
                case -1:
                    // Unknown property: skip it
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A JSON null is consumed and leaves the field null, so it counts as missing
                    // in the checks below.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        format = reader.nextString();
                    }
                    break;
                case 1:
                    // Nothing is filtered here: whatever the list adapter returns, including null,
                    // is stored, and a null result is rejected below.
                    receivers = receiversAdapter.fromJson(reader);
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        frontImageUrl = reader.nextString();
                    }
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        backImageUrl = reader.nextString();
                    }
                    break;
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        cardId = reader.nextString();
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // The checks append in field order. With format and cardId both absent, the message names
        // format before cardId, followed by the reader path.
        StringBuilder errorBuilder = null;
        if (format == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName$default(null, "format", null, 2, null);
        }
        if (receivers == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName$default(errorBuilder, "receivers", null, 2, null);
        }
        if (frontImageUrl == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName$default(errorBuilder, "frontImageUrl", null, 2, null);
        }
        if (backImageUrl == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName$default(errorBuilder, "backImageUrl", null, 2, null);
        }
        if (cardId == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName$default(errorBuilder, "cardId", null, 2, null);
        }
        if (errorBuilder != null) {
            String message = errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString();
            throw new JsonDataException(message);
        }
        return new CartItem(format, receivers, frontImageUrl, backImageUrl, cardId);
    }

    @Override
    public void toJson(JsonWriter writer, CartItem value_) throws IOException {
        if (value_ == null) {
            writer.nullValue();
            return;
        }
        // Every field is written unconditionally, so the output always has all five keys, in the
        // same order in which they are read.
        writer.beginObject();
        writer.name("format");
        writer.value(value_.getFormat());
        writer.name("receivers");
        receiversAdapter.toJson(writer, value_.getReceivers());
        writer.name("frontImageUrl");
        writer.value(value_.getFrontImageUrl());
        writer.name("backImageUrl");
        writer.value(value_.getBackImageUrl());
        writer.name("cardId");
        writer.value(value_.getCardId());
        writer.endObject();
    }
}
