/*
 * Holds a device id, an app id, an image code and an optional cart id, mapped by Moshi to the keys
 * Udid, AppId, ImageCodeNo and CartId. The first three must be non-null in the constructor and in
 * copy, while cartId may be null. The default-argument constructor nulls cartId when bit 8 is set.
 * copy$default fills unchanged fields from the current instance before calling copy, and equals,
 * hashCode and toString cover all four fields.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectImageRequest {
    private final String appId;
    private final String cartId;
    /**
     * Mapped to the JSON key Udid rather than a key that matches the field name.
     */
    private final String deviceId;
    /**
     * Mapped to the key ImageCodeNo, unlike the Code key used for imageCode in Image and Frame.
     */
    private final String imageCode;

    public SelectImageRequest(@Json(name = "Udid") String deviceId, @Json(name = "AppId") String appId, @Json(name = "ImageCodeNo") String imageCode, @Json(name = "CartId") String cartId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(imageCode, "imageCode");
        this.deviceId = deviceId;
        this.appId = appId;
        this.imageCode = imageCode;
        this.cartId = cartId;
    }

    /**
     * A set bit keeps the current value: 1 is deviceId, 2 appId, 4 imageCode and 8 cartId. For
     * example, mask 7 keeps the three ids and takes cartId from the argument, which may be null to
     * clear it.
     */
    public static SelectImageRequest copy$default(SelectImageRequest selectImageRequest, String deviceId, String appId, String imageCode, String cartId, int mask, Object obj) {
        if ((mask & 1) != 0) {
            deviceId = selectImageRequest.deviceId;
        }
        if ((mask & 2) != 0) {
            appId = selectImageRequest.appId;
        }
        if ((mask & 4) != 0) {
            imageCode = selectImageRequest.imageCode;
        }
        if ((mask & 8) != 0) {
            cartId = selectImageRequest.cartId;
        }
        return selectImageRequest.copy(deviceId, appId, imageCode, cartId);
    }

    /**
     * These checks repeat the constructor's, so a null required value fails before any new object
     * is allocated.
     */
    public final SelectImageRequest copy(@Json(name = "Udid") String deviceId, @Json(name = "AppId") String appId, @Json(name = "ImageCodeNo") String imageCode, @Json(name = "CartId") String cartId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(imageCode, "imageCode");
        return new SelectImageRequest(deviceId, appId, imageCode, cartId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectImageRequest)) {
            return false;
        }
        SelectImageRequest selectImageRequest = (SelectImageRequest) obj;
        return Intrinsics.areEqual(this.deviceId, selectImageRequest.deviceId) && Intrinsics.areEqual(this.appId, selectImageRequest.appId) && Intrinsics.areEqual(this.imageCode, selectImageRequest.imageCode) && Intrinsics.areEqual(this.cartId, selectImageRequest.cartId);
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getCartId() {
        return this.cartId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getImageCode() {
        return this.imageCode;
    }

    /**
     * Starts from deviceId and multiplies by 31 after each of the first three fields, using the
     * same four fields as equals.
     */
    @Override
    public int hashCode() {
        int result = (this.deviceId != null ? this.deviceId.hashCode() : 0) * 31;
        result = (result + (this.appId != null ? this.appId.hashCode() : 0)) * 31;
        result = (result + (this.imageCode != null ? this.imageCode.hashCode() : 0)) * 31;
        return result + (this.cartId != null ? this.cartId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SelectImageRequest(deviceId=" + this.deviceId + ", appId=" + this.appId + ", imageCode=" + this.imageCode + ", cartId=" + this.cartId + ")";
    }

    // Default-argument constructor: bit 8 of mask leaves cartId unset
    public SelectImageRequest(String deviceId, String appId, String imageCode, String cartId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(deviceId, appId, imageCode, (mask & 8) != 0 ? null : cartId);
    }
}
