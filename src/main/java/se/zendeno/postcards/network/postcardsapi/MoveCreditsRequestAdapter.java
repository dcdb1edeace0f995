/*
 * Reads and writes a MoveCreditsRequest as a JSON object with the keys UdId and AppId, mapped to
 * deviceId and appId. Parsing walks the object once, matching keys against a prebuilt options
 * table, skipping unknown keys and explicit nulls, then checks that both strings were found before
 * building the request. Writing a non-null request emits both keys in a fixed order.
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

public final class MoveCreditsRequestAdapter extends NamedAdapter<MoveCreditsRequest> {
    /**
     * Precompiled key table; its order fixes the indices selectName returns, 0 for UdId and 1 for
     * AppId, which the switch in fromJson depends on.
     */
    private final Options options;

    public MoveCreditsRequestAdapter() {
        super("BotshinJsonAdapter(MoveCreditsRequest)");
        Options names = Options.of("UdId", "AppId");
        Intrinsics.checkNotNullExpressionValue(names, "JsonReader.Options.of(\n \u2026\"UdId\",\n      \"AppId\"\n  )");
        this.options = names;
    }

    @Override
    public MoveCreditsRequest fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // A JSON null as the whole value yields a null request rather than an exception.
        if (reader.peek() == Token.NULL) {
            Object nullValue = reader.nextNull();
            return (MoveCreditsRequest)nullValue;
        } else {
            reader.beginObject();
            String deviceId = null;
            String appId = null;

            while(reader.hasNext()) {
                int index = reader.selectName(this.options);
                switch(index) {
                    // Unknown keys return -1; both the name and its value must be skipped to keep
                    // the reader positioned on the next key.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // An explicit null is consumed but leaves deviceId unset, so it is
                        // reported as missing below; a repeated key overwrites the earlier value.
                        if (reader.peek() == Token.NULL) {
                            reader.skipValue();
                        } else {
                            deviceId = reader.nextString();
                        }
                        break;
                    case 1:
                        if (reader.peek() == Token.NULL) {
                            reader.skipValue();
                        } else {
                            appId = reader.nextString();
                        }
                }
            }

            reader.endObject();
            StringBuilder missing = null;
            // Both fields are required: for example {"UdId":"a"} leaves appId null, and the
            // JsonDataException message is built by PropertyNameFormatter from each missing field
            // and ends with the reader's path.
            if (deviceId == null) {
                missing = PropertyNameFormatter.appendJsonName(missing, "deviceId", "UdId");
            }

            if (appId == null) {
                missing = PropertyNameFormatter.appendJsonName(missing, "appId", "AppId");
            }

            if (missing != null) {
                StringBuilder message = missing.append(" (at path ");
                message = message.append(reader.getPath());
                throw new JsonDataException(message.append(')').toString());
            } else {
                Intrinsics.checkNotNull(deviceId);
                Intrinsics.checkNotNull(appId);
                return new MoveCreditsRequest(deviceId, appId);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, MoveCreditsRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("UdId");
            writer.value(value.getDeviceId());
            writer.name("AppId");
            writer.value(value.getAppId());
            writer.endObject();
        }
    }
}
