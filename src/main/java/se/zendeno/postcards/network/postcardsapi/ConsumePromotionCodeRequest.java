/*
 * Request body for redeeming a promotion code for one device and app. Moshi writes deviceId as
 * UdId, appId as AppId and promotionCode as PromotionCode. All three values are required, and the
 * constructor and copy each throw on a null before building an instance. equals, hashCode and
 * toString handle the fields in the order deviceId, appId, promotionCode.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumePromotionCodeRequest {

    private final String appId;
    /**
     * The Java field is deviceId but the JSON key is UdId, so renaming the field leaves the wire
     * name unchanged.
     */
    private final String deviceId;
    private final String promotionCode;

    public final String getAppId() {
        return this.appId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getPromotionCode() {
        return this.promotionCode;
    }

    public ConsumePromotionCodeRequest(@Json(name = "UdId") String deviceId, @Json(name = "AppId") String appId, @Json(name = "PromotionCode") String promotionCode) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(promotionCode, "promotionCode");
        this.deviceId = deviceId;
        this.appId = appId;
        this.promotionCode = promotionCode;
    }

    /**
     * Takes every field again and delegates to the constructor, so the same non-null rule applies
     * to the copy.
     */
    public final ConsumePromotionCodeRequest copy(@Json(name = "UdId") String deviceId, @Json(name = "AppId") String appId, @Json(name = "PromotionCode") String promotionCode) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(promotionCode, "promotionCode");
        return new ConsumePromotionCodeRequest(deviceId, appId, promotionCode);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConsumePromotionCodeRequest) {
                ConsumePromotionCodeRequest other = (ConsumePromotionCodeRequest) obj;
                if (!Intrinsics.areEqual(this.deviceId, other.deviceId) || !Intrinsics.areEqual(this.appId, other.appId) || !Intrinsics.areEqual(this.promotionCode, other.promotionCode)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String deviceId = this.deviceId;
        int i = 0;
        // Hash fold example: with deviceId "a" (97), appId "b" (98) and promotionCode "c" (99),
        // the result is (97*31+98)*31+99 = 3105*31+99 = 96354.
        int result = (deviceId != null ? deviceId.hashCode() : 0) * 31;
        String appId = this.appId;
        result = (result + (appId != null ? appId.hashCode() : 0)) * 31;
        String promotionCode = this.promotionCode;
        if (promotionCode != null) {
            i = promotionCode.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "ConsumePromotionCodeRequest(deviceId=" + this.deviceId + ", appId=" + this.appId + ", promotionCode=" + this.promotionCode + ")";
    }
}
