/*
 * Request body naming a device (JSON key UdId) and an app (AppId) for a credit move. Both ids are
 * required and checked for null in the constructor and in copy. Instances are immutable, and
 * equality and hashing use exactly these two strings.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class MoveCreditsRequest {

    private final String appId;
    private final String deviceId;

    public final String getAppId() {
        return this.appId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public MoveCreditsRequest(@Json(name = "UdId") String deviceId, @Json(name = "AppId") String appId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(appId, "appId");
        this.deviceId = deviceId;
        this.appId = appId;
    }

    /**
     * Takes both ids again and delegates to the constructor, so the copy obeys the same null
     * checks.
     */
    public final MoveCreditsRequest copy(@Json(name = "UdId") String deviceId, @Json(name = "AppId") String appId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(appId, "appId");
        return new MoveCreditsRequest(deviceId, appId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MoveCreditsRequest) {
                MoveCreditsRequest other = (MoveCreditsRequest) obj;
                if (!Intrinsics.areEqual(this.deviceId, other.deviceId) || !Intrinsics.areEqual(this.appId, other.appId)) {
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
        // Example: deviceId "a" (97) and appId "b" (98) hash to 97*31+98 = 3105.
        int result = (deviceId != null ? deviceId.hashCode() : 0) * 31;
        String appId = this.appId;
        if (appId != null) {
            i = appId.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "MoveCreditsRequest(deviceId=" + this.deviceId + ", appId=" + this.appId + ")";
    }
}
