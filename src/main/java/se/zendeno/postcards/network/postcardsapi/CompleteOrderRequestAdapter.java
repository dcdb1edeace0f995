/*
 * Moshi adapter for CompleteOrderRequest, whose single orderId property maps to the JSON name
 * OrderId in both directions. Reading skips unknown names and fails with JsonDataException if
 * OrderId is absent or null. Writing emits an object with just that one name.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import d.b.a.json.PropertyNameFormatter;
import d.b.a.json.NamedAdapter;

public final class CompleteOrderRequestAdapter extends NamedAdapter<CompleteOrderRequest> {
    private final JsonReader.Options options;

    @Override
    public CompleteOrderRequest fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null decodes to a null request.
            return (CompleteOrderRequest) reader.nextNull();
        }
        reader.beginObject();
        StringBuilder builder = null;
        String orderId = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    // A null OrderId is skipped, so it is reported as missing below rather than
                    // stored.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    orderId = reader.nextString();
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();
        // Matching is case-sensitive: for {"orderId":"1"} the lowercase key is not in options, so
        // it is skipped and the object is rejected as missing OrderId.
        if (orderId == null) {
            builder = PropertyNameFormatter.appendJsonName(null, "orderId", "OrderId");
        }
        if (builder != null) {
            String message = builder.append(" (at path ").append(reader.getPath()).append(')').toString();
            throw new JsonDataException(message);
        }
        return new CompleteOrderRequest(orderId);
    }

    @Override
    public void toJson(JsonWriter writer, CompleteOrderRequest value_) throws IOException {
        if (value_ == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("OrderId");
        writer.value(value_.getOrderId());
        writer.endObject();
    }

    public CompleteOrderRequestAdapter() {
        super("BotshinJsonAdapter(CompleteOrderRequest)");
        // With a single entry, selectName returns 0 for OrderId and -1 for any other name.
        options = JsonReader.Options.of("OrderId");
    }
}
