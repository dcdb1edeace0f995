/*
 * Builds the body sent to register a device: device id, app id and version, optional language,
 * region and currency, and the device model, OS name and OS version. The six-argument constructor
 * asks the masked constructor to fill the last three from the running device's Build values and
 * the fixed string Android. The masked constructor then calls the full constructor, which checks
 * the required fields for null. copy$default uses its own nine-bit mask to keep existing values
 * when copying.
 */
package se.zendeno.postcards.network.postcardsapi;

import android.os.Build;
import com.squareup.moshi.Json;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterDeviceRequest {

    /**
     * Sent under the key AppId and required.
     */
    private final String appId;

    private final String appVersion;

    private final String currency;

    /**
     * Sent under the key UdId and required.
     */
    private final String deviceId;

    /**
     * Sent under the key deviceDescription; when defaulted, it holds Build.MODEL.
     */
    private final String deviceModelName;

    /**
     * Sent under the key deviceType; when defaulted, it holds the string Android.
     */
    private final String deviceOs;

    private final String deviceVersion;

    /**
     * Language, region and currency are never null-checked, so each may be null.
     */
    private final String language;

    private final String region;

    public RegisterDeviceRequest(@Json(name = "UdId") String deviceId, @Json(name = "AppId") String appId, @Json(name = "AppVersion") String appVersion, @Json(name = "Language") String language, @Json(name = "Region") String region, @Json(name = "Currency") String currency, @Json(name = "deviceDescription") String deviceModelName, @Json(name = "deviceType") String deviceOs, @Json(name = "deviceVersion") String deviceVersion) {
        // Only six values are required: the three app and device ids plus the three device fields.
        // A caller of the masked constructor that leaves a device bit clear must pass a non-null
        // value for that field.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(deviceModelName, "deviceModelName");
        Intrinsics.checkNotNullParameter(deviceOs, "deviceOs");
        Intrinsics.checkNotNullParameter(deviceVersion, "deviceVersion");
        this.deviceId = deviceId;
        this.appId = appId;
        this.appVersion = appVersion;
        this.language = language;
        this.region = region;
        this.currency = currency;
        this.deviceModelName = deviceModelName;
        this.deviceOs = deviceOs;
        this.deviceVersion = deviceVersion;
    }

    // Bits 0x40, 0x80 and 0x100 of mask select the device model, "Android" and the OS version as defaults
    public RegisterDeviceRequest(String deviceId, String appId, String appVersion, String language, String region, String currency, String deviceModelName, String deviceOs, String deviceVersion, int mask, DefaultConstructorMarker marker) {
        // Only the last three arguments have defaults; when bit 0x100 is set the device version
        // takes the platform OS version.
        this(deviceId, appId, appVersion, language, region, currency, (mask & 0x40) != 0 ? defaultModelName() : deviceModelName, (mask & 0x80) != 0 ? "Android" : deviceOs, (mask & 0x100) != 0 ? Build.VERSION.RELEASE : deviceVersion);
    }

    // The last three arguments take their defaults (device model, "Android", the OS version)
    public RegisterDeviceRequest(String deviceId, String appId, String appVersion, String language, String region, String currency) {
        // 0x1c0 = 0x40 + 0x80 + 0x100, so all three device bits are set and the null placeholders
        // are replaced. The lower six bits are clear, so the first six arguments pass through
        // unchanged.
        this(deviceId, appId, appVersion, language, region, currency, null, null, null, 0x1c0, null);
    }

    /**
     * Reads Build.MODEL and asserts it is non-null, so a null model fails here with a message
     * naming Build.MODEL, not later in the constructor.
     */
    private static String defaultModelName() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "Build.MODEL");
        return model;
    }

    // Takes the current value for every argument whose bit is set in mask
    public static RegisterDeviceRequest copy$default(RegisterDeviceRequest registerDeviceRequest, String deviceId, String appId, String appVersion, String language, String region, String currency, String deviceModelName, String deviceOs, String deviceVersion, int mask, Object handler) {
        // Bit 1 stands for deviceId and each following parameter takes the next power of two, up
        // to 256 for deviceVersion. For example, mask 510 (0x1fe) keeps everything except
        // deviceId, which comes from the argument. The handler is not read.
        return registerDeviceRequest.copy((mask & 1) != 0 ? registerDeviceRequest.deviceId : deviceId, (mask & 2) != 0 ? registerDeviceRequest.appId : appId, (mask & 4) != 0 ? registerDeviceRequest.appVersion : appVersion, (mask & 8) != 0 ? registerDeviceRequest.language : language, (mask & 16) != 0 ? registerDeviceRequest.region : region, (mask & 32) != 0 ? registerDeviceRequest.currency : currency, (mask & 64) != 0 ? registerDeviceRequest.deviceModelName : deviceModelName, (mask & 128) != 0 ? registerDeviceRequest.deviceOs : deviceOs, (mask & 256) != 0 ? registerDeviceRequest.deviceVersion : deviceVersion);
    }

    /**
     * Applies the same six null checks as the full constructor before building a new instance.
     */
    public final RegisterDeviceRequest copy(@Json(name = "UdId") String deviceId, @Json(name = "AppId") String appId, @Json(name = "AppVersion") String appVersion, @Json(name = "Language") String language, @Json(name = "Region") String region, @Json(name = "Currency") String currency, @Json(name = "deviceDescription") String deviceModelName, @Json(name = "deviceType") String deviceOs, @Json(name = "deviceVersion") String deviceVersion) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(deviceModelName, "deviceModelName");
        Intrinsics.checkNotNullParameter(deviceOs, "deviceOs");
        Intrinsics.checkNotNullParameter(deviceVersion, "deviceVersion");
        return new RegisterDeviceRequest(deviceId, appId, appVersion, language, region, currency, deviceModelName, deviceOs, deviceVersion);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RegisterDeviceRequest) {
                RegisterDeviceRequest registerDeviceRequest = (RegisterDeviceRequest) other;
                // All nine fields must match in constructor order; null language, region or
                // currency values compare equal to each other.
                if (Intrinsics.areEqual(this.deviceId, registerDeviceRequest.deviceId) && Intrinsics.areEqual(this.appId, registerDeviceRequest.appId) && Intrinsics.areEqual(this.appVersion, registerDeviceRequest.appVersion) && Intrinsics.areEqual(this.language, registerDeviceRequest.language) && Intrinsics.areEqual(this.region, registerDeviceRequest.region) && Intrinsics.areEqual(this.currency, registerDeviceRequest.currency) && Intrinsics.areEqual(this.deviceModelName, registerDeviceRequest.deviceModelName) && Intrinsics.areEqual(this.deviceOs, registerDeviceRequest.deviceOs) && Intrinsics.areEqual(this.deviceVersion, registerDeviceRequest.deviceVersion)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getDeviceModelName() {
        return this.deviceModelName;
    }

    public final String getDeviceOs() {
        return this.deviceOs;
    }

    public final String getDeviceVersion() {
        return this.deviceVersion;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getRegion() {
        return this.region;
    }

    public int hashCode() {
        String str = this.deviceId;
        // Folds the nine fields in constructor order with the 31 multiplier, adding 0 for each
        // null field.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.appId;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.appVersion;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.language;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.region;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.currency;
        int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.deviceModelName;
        int hashCode7 = (hashCode6 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.deviceOs;
        int hashCode8 = (hashCode7 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.deviceVersion;
        return hashCode8 + (str9 != null ? str9.hashCode() : 0);
    }

    public String toString() {
        return "RegisterDeviceRequest(deviceId=" + this.deviceId + ", appId=" + this.appId + ", appVersion=" + this.appVersion + ", language=" + this.language + ", region=" + this.region + ", currency=" + this.currency + ", deviceModelName=" + this.deviceModelName + ", deviceOs=" + this.deviceOs + ", deviceVersion=" + this.deviceVersion + ")";
    }
}
