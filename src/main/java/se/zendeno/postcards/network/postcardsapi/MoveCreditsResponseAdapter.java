/*
 * Reads and writes a MoveCreditsResponse as a JSON object with keys Success, Code and Message.
 * Parsing matches keys against a prebuilt options table, skips unknown keys and explicit nulls,
 * and requires only Success; Code and Message may stay null. Writing a non-null response emits all
 * three keys in that order.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader.Token;
import com.squareup.moshi.JsonWriter;
import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class MoveCreditsResponseAdapter extends NamedAdapter<MoveCreditsResponse> {
    /**
     * Key order fixes the selectName indices: 0 for Success, 1 for Code, 2 for Message.
     */
    private final Options options;

    public MoveCreditsResponseAdapter() {
        super("BotshinJsonAdapter(MoveCreditsResponse)");
        Options names = Options.of("Success", "Code", "Message");
        Intrinsics.checkNotNullExpressionValue(names, "JsonReader.Options.of(\n \u2026ode\",\n      \"Message\"\n  )");
        this.options = names;
    }

    @Override
    public MoveCreditsResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        if (reader.peek() == Token.NULL) {
            Object nullValue = reader.nextNull();
            return (MoveCreditsResponse)nullValue;
        } else {
            reader.beginObject();
            boolean success = false;
            // A separate flag is needed because false is both the default and a valid value; only
            // the flag shows whether Success was present.
            boolean successSet = false;
            String code = null;
            String message = null;

            while(reader.hasNext()) {
                int index = reader.selectName(this.options);
                switch(index) {
                    // Unknown keys give -1 and are skipped together with their values.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A JSON null for Success leaves successSet false, so {"Success":null}
                        // fails exactly like a missing key.
                        if (reader.peek() == Token.NULL) {
                            reader.skipValue();
                        } else {
                            success = reader.nextBoolean();
                            successSet = true;
                        }
                        break;
                    case 1:
                        // Code and Message stay null when absent or null in the JSON; the last
                        // occurrence of a repeated key wins.
                        if (reader.peek() == Token.NULL) {
                            reader.skipValue();
                        } else {
                            code = reader.nextString();
                        }
                        break;
                    case 2:
                        if (reader.peek() == Token.NULL) {
                            reader.skipValue();
                        } else {
                            message = reader.nextString();
                        }
                }
            }

            reader.endObject();
            StringBuilder missing = null;
            // Only Success is checked: {"Success":false} parses to a response with success false
            // and null code and message, while {"Code":"X"} throws JsonDataException ending with
            // the reader's path.
            if (!successSet) {
                missing = PropertyNameFormatter.appendJsonName(missing, "success", "Success");
            }

            if (missing != null) {
                StringBuilder errorMessage = missing.append(" (at path ");
                errorMessage = errorMessage.append(reader.getPath());
                throw new JsonDataException(errorMessage.append(')').toString());
            } else {
                return new MoveCreditsResponse(success, code, message);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, MoveCreditsResponse value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("Success");
            writer.value(value.getSuccess());
            writer.name("Code");
            writer.value(value.getCode());
            writer.name("Message");
            writer.value(value.getMessage());
            writer.endObject();
        }
    }
}
