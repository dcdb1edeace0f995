/*
 * Moshi adapter that converts between JSON objects and SelectImageRequest. Udid, AppId and
 * ImageCodeNo are required strings. CartId is optional: when the key is absent the
 * SelectImageRequest constructor default stays, and when it is present its value, null included,
 * replaces that default. All missing required fields are named in one JsonDataException, thrown
 * after the object has been fully read. toJson emits the four keys in reader order.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;

public final class SelectImageRequestAdapter extends d.b.a.json.NamedAdapter<SelectImageRequest> {
    private final JsonReader.Options options;

    public SelectImageRequestAdapter() {
        super("BotshinJsonAdapter(SelectImageRequest)");
        // Index positions drive the branches in fromJson: 0 maps Udid to deviceId, 1 AppId to
        // appId, 2 ImageCodeNo to imageCode, and 3 CartId to cartId.
        JsonReader.Options options = JsonReader.Options.of("Udid", "AppId", "ImageCodeNo", "CartId");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\n \u2026deNo\",\n      \"CartId\"\n  )");
        this.options = options;
    }

    @Override
    public SelectImageRequest fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // A JSON null maps to a null request.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (SelectImageRequest) reader.nextNull();
        }
        // Set once the CartId key is seen, even with a null value, so an explicit null can
        // override the default while an absent key cannot.
        int cartIdSet = 0;
        reader.beginObject();
        StringBuilder errors = null;
        String deviceId = null;
        String appId = null;
        String imageCode = null;
        String cartId = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                continue;
                            } else if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue();
                                cartIdSet = 1;
                            } else {
                                cartId = reader.nextString();
                                cartIdSet = 1;
                            }
                        } else if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue();
                        } else {
                            imageCode = reader.nextString();
                        }
                    } else if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        appId = reader.nextString();
                    }
                } else if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                } else {
                    deviceId = reader.nextString();
                }
            } else {
                // Keys outside the list are skipped along with their values.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // An explicit null for a required key is skipped above, so it fails here just like a
        // missing key.
        if (deviceId == null) {
            errors = d.b.a.json.PropertyNameFormatter.appendJsonName(null, "deviceId", "Udid");
        }
        if (appId == null) {
            errors = d.b.a.json.PropertyNameFormatter.appendJsonName(errors, "appId", "AppId");
        }
        // For example, a body holding only Udid yields one message that names appId and then
        // imageCode, in that order.
        if (imageCode == null) {
            errors = d.b.a.json.PropertyNameFormatter.appendJsonName(errors, "imageCode", "ImageCodeNo");
        }
        if (errors == null) {
            Intrinsics.checkNotNull(deviceId);
            Intrinsics.checkNotNull(appId);
            Intrinsics.checkNotNull(imageCode);
            // Mask 8 is binary 1000, so only the fourth parameter, cartId, takes its default. The
            // copy below uses mask 7, binary 0111, which keeps the first three fields and sets
            // just cartId.
            SelectImageRequest request = new SelectImageRequest(deviceId, appId, imageCode, null, 8, null);
            // A missing cart id keeps the constructor default
            return SelectImageRequest.copy$default(request, null, null, null, cartIdSet == 0 ? request.getCartId() : cartId, 7, null);
        }
        throw new JsonDataException(errors.append(" (at path ").append(reader.getPath()).append(')').toString());
    }

    @Override
    public void toJson(JsonWriter writer, SelectImageRequest request) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (request == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("Udid");
        writer.value(request.getDeviceId());
        writer.name("AppId");
        writer.value(request.getAppId());
        writer.name("ImageCodeNo");
        writer.value(request.getImageCode());
        writer.name("CartId");
        writer.value(request.getCartId());
        writer.endObject();
    }
}
