/*
 * Moshi adapter for ConsumePromotionCodeRequest, mapping deviceId, appId and promotionCode to the
 * JSON names UdId, AppId and PromotionCode. fromJson requires all three as non-null strings and
 * reports every missing one in a single JsonDataException. toJson writes the three names in the
 * same order as the options table.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import d.b.a.json.PropertyNameFormatter;
import d.b.a.json.NamedAdapter;

public final class ConsumePromotionCodeRequestAdapter extends NamedAdapter<ConsumePromotionCodeRequest> {
    private final JsonReader.Options options;

    @Override
    public ConsumePromotionCodeRequest fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null decodes to a null request instead of failing the required checks.
            return (ConsumePromotionCodeRequest) reader.nextNull();
        }
        reader.beginObject();
        StringBuilder builder = null;
        String deviceId = null;
        String appId = null;
        String promotionCode = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown names are skipped with their values, including differently cased
                    // ones such as deviceId.
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    // A null value is treated the same as an absent one and leads to a
                    // missing-field error.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    deviceId = reader.nextString();
                    continue;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    appId = reader.nextString();
                    continue;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    promotionCode = reader.nextString();
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();
        // Each check extends the same builder, so a body with only PromotionCode reports both
        // deviceId and appId before throwing.
        if (deviceId == null) {
            builder = PropertyNameFormatter.appendJsonName(null, "deviceId", "UdId");
        }
        if (appId == null) {
            builder = PropertyNameFormatter.appendJsonName(builder, "appId", "AppId");
        }
        if (promotionCode == null) {
            builder = PropertyNameFormatter.appendJsonName(builder, "promotionCode", "PromotionCode");
        }
        if (builder != null) {
            // The reader's path is appended to locate the rejected object.
            String message = builder.append(" (at path ").append(reader.getPath()).append(')').toString();
            throw new JsonDataException(message);
        }
        return new ConsumePromotionCodeRequest(deviceId, appId, promotionCode);
    }

    @Override
    public void toJson(JsonWriter writer, ConsumePromotionCodeRequest value_) throws IOException {
        if (value_ == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("UdId");
        // The device id goes out under UdId, the same name the reader expects.
        writer.value(value_.getDeviceId());
        writer.name("AppId");
        writer.value(value_.getAppId());
        writer.name("PromotionCode");
        writer.value(value_.getPromotionCode());
        writer.endObject();
    }

    public ConsumePromotionCodeRequestAdapter() {
        super("BotshinJsonAdapter(ConsumePromotionCodeRequest)");
        // This order fixes the case labels above: 0 is UdId, 1 is AppId, 2 is PromotionCode.
        options = JsonReader.Options.of("UdId", "AppId", "PromotionCode");
    }
}
