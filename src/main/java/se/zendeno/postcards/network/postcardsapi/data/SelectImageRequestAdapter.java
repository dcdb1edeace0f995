package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi adapter for SelectImageRequest; Udid, AppId and ImageCodeNo are required, CartId is
 * optional.
 */
public final class SelectImageRequestAdapter extends d.b.a.json.NamedAdapter<SelectImageRequest> {
    private final JsonReader.Options options;

    public SelectImageRequestAdapter() {
        super("BotshinJsonAdapter(SelectImageRequest)");
        // The index order is 0 Udid, 1 AppId, 2 ImageCodeNo, 3 CartId; the branches below depend
        // on this order.
        JsonReader.Options options = JsonReader.Options.of("Udid", "AppId", "ImageCodeNo", "CartId");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\n \u2026deNo\",\n      \"CartId\"\n  )");
        this.options = options;
    }

    @Override
    public SelectImageRequest fromJson(JsonReader reader) throws JsonEncodingException, EOFException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        if (reader.N0() == JsonReader.Token.NULL) {
            return (SelectImageRequest) reader.E0();
        }
        // cartIdSet marks that CartId was present, even as null, so an explicit null replaces the
        // constructor default.
        int cartIdSet = 0;
        reader.d();
        StringBuilder errors = null;
        String deviceId = null;
        String appId = null;
        String imageCode = null;
        String cartId = null;
        while (reader.E()) {
            int index = reader.Q0(options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                continue;
                            } else if (reader.N0() == JsonReader.Token.NULL) {
                                reader.V0();
                                cartIdSet = 1;
                            } else {
                                cartId = reader.J0();
                                cartIdSet = 1;
                            }
                        } else if (reader.N0() == JsonReader.Token.NULL) {
                            reader.V0();
                        } else {
                            imageCode = reader.J0();
                        }
                    } else if (reader.N0() == JsonReader.Token.NULL) {
                        reader.V0();
                    } else {
                        appId = reader.J0();
                    }
                } else if (reader.N0() == JsonReader.Token.NULL) {
                    reader.V0();
                } else {
                    deviceId = reader.J0();
                }
            } else {
                // Skip the unknown name and its value together.
                reader.U0();
                reader.V0();
            }
        }
        reader.k();
        // All missing required keys are collected so one exception names each of them.
        if (deviceId == null) {
            errors = d.b.a.json.PropertyNameFormatter.appendJsonName(null, "deviceId", "Udid");
        }
        if (appId == null) {
            errors = d.b.a.json.PropertyNameFormatter.appendJsonName(errors, "appId", "AppId");
        }
        if (imageCode == null) {
            errors = d.b.a.json.PropertyNameFormatter.appendJsonName(errors, "imageCode", "ImageCodeNo");
        }
        if (errors == null) {
            Intrinsics.checkNotNull(deviceId);
            Intrinsics.checkNotNull(appId);
            Intrinsics.checkNotNull(imageCode);
            // Mask 8 (bit 3) lets cartId take its default; copy with mask 7 keeps the first three
            // fields.
            SelectImageRequest request = new SelectImageRequest(deviceId, appId, imageCode, null, 8, null);
            // A missing cart id keeps the constructor default
            return SelectImageRequest.copy(request, null, null, null, cartIdSet == 0 ? request.getCartId() : cartId, 7, null);
        }
        throw new JsonDataException(errors.append(" (at path ").append(reader.i()).append(')').toString());
    }

    @Override
    public void toJson(JsonWriter writer, SelectImageRequest request) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (request == null) {
            writer.j0();
            return;
        }
        writer.d();
        // The written key names mirror the read options, so a round trip keeps the same JSON
        // shape.
        writer.O("Udid");
        writer.S0(request.getDeviceId());
        writer.O("AppId");
        writer.S0(request.getAppId());
        writer.O("ImageCodeNo");
        writer.S0(request.getImageCode());
        writer.O("CartId");
        writer.S0(request.getCartId());
        writer.s();
    }
}
