/*
 * Converts checkout-error JSON to and from CheckoutError, which holds an integer status and a
 * nested details object handled by Moshi's adapter for CheckoutError.ErrorDetails. fromJson
 * requires both keys and tracks status with a flag, because an int cannot be null. toJson writes
 * status as a number and hands details to the nested adapter.
 */
package se.zendeno.postcards.network.postcardsapi;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class CheckoutErrorJsonAdapter extends NamedAdapter<CheckoutError> {
    private final JsonAdapter<CheckoutError.ErrorDetails> detailsAdapter;
    private final JsonReader.Options options;

    public CheckoutErrorJsonAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(CheckoutError)");
        // Moshi supplies the details adapter at construction. Any checks on fields inside details
        // come from that adapter, not from this class.
        detailsAdapter = moshi.adapter(CheckoutError.ErrorDetails.class);
        options = JsonReader.Options.of("status", "details");
    }

    @Override
    public CheckoutError fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // Without this flag, a missing status would look the same as a status of 0.
        boolean statusSet = false;
        int status = 0;
        CheckoutError.ErrorDetails details = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown property: skip it
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        // nextInt accepts only values that fit an int; a fractional or
                        // out-of-range number makes Moshi throw a JsonDataException.
                        status = reader.nextInt();
                        statusSet = true;
                    }
                    break;
                case 1:
                    // A null returned by the nested adapter is kept and is then reported as a
                    // missing details field.
                    details = detailsAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        StringBuilder errorBuilder = null;
        // For example, {"status": 400} sets the flag but leaves details null, so the thrown
        // message names only details.
        if (!statusSet) {
            errorBuilder = PropertyNameFormatter.appendJsonName$default(null, "status", null, 2, null);
        }
        if (details == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName$default(errorBuilder, "details", null, 2, null);
        }
        if (errorBuilder != null) {
            String message = errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString();
            throw new JsonDataException(message);
        }
        return new CheckoutError(status, details);
    }

    @Override
    public void toJson(JsonWriter writer, CheckoutError value_) throws IOException {
        if (value_ == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("status");
        writer.value(value_.getStatus());
        writer.name("details");
        detailsAdapter.toJson(writer, value_.getDetails());
        writer.endObject();
    }
}
