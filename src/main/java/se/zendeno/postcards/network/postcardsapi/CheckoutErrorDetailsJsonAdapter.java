/*
 * Converts the details object of a checkout error to and from CheckoutError.ErrorDetails. The JSON
 * key explanationText maps to the errorMessage property, while errorCode keeps its name. Both must
 * be present and non-null; otherwise a JsonDataException lists every missing one.
 */
package se.zendeno.postcards.network.postcardsapi;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class CheckoutErrorDetailsJsonAdapter extends NamedAdapter<CheckoutError.ErrorDetails> {
    private final JsonReader.Options options;

    public CheckoutErrorDetailsJsonAdapter() {
        super("BotshinJsonAdapter(CheckoutError.ErrorDetails)");
        // Option 0 is errorCode and option 1 is explanationText, matching the switch cases.
        options = JsonReader.Options.of("errorCode", "explanationText");
    }

    @Override
    public CheckoutError.ErrorDetails fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        StringBuilder errorBuilder = null;
        String errorCode = null;
        String errorMessage = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown property: skip it
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // Because null is treated as absent, {"errorCode": null} fails the same way as
                    // a body with no errorCode.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        errorCode = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        errorMessage = reader.nextString();
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Where the JSON key equals the property name, the $default call is used. For
        // errorMessage, the differing key explanationText is passed explicitly along with the
        // property name.
        if (errorCode == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName$default(null, "errorCode", null, 2, null);
        }
        if (errorMessage == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "errorMessage", "explanationText");
        }
        // For an empty object {} both fields are null here, so one exception mentions errorCode
        // and errorMessage, followed by the reader path.
        if (errorBuilder != null) {
            String message = errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString();
            throw new JsonDataException(message);
        }
        return new CheckoutError.ErrorDetails(errorCode, errorMessage);
    }

    @Override
    public void toJson(JsonWriter writer, CheckoutError.ErrorDetails value_) throws IOException {
        if (value_ == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("errorCode");
        writer.value(value_.getErrorCode());
        // Writing uses explanationText, so a value read by fromJson is serialized back under the
        // key it came from.
        writer.name("explanationText");
        writer.value(value_.getErrorMessage());
        writer.endObject();
    }
}
