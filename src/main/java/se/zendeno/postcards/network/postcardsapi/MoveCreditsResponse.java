/*
 * Result of a credit move: a success flag plus an optional code and message, all read from
 * PascalCase JSON keys. Nothing is null-checked, so code and message may be null whatever the flag
 * says. equals returns false as soon as the flags differ, before comparing either string.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class MoveCreditsResponse {

    private final String code;
    private final String message;
    private final boolean success;

    public final String getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    /**
     * No checks run here, so any mix of flag, code and message is stored exactly as given.
     */
    public MoveCreditsResponse(@Json(name = "Success") boolean success, @Json(name = "Code") String code, @Json(name = "Message") String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    public final MoveCreditsResponse copy(@Json(name = "Success") boolean success, @Json(name = "Code") String code, @Json(name = "Message") String message) {
        return new MoveCreditsResponse(success, code, message);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MoveCreditsResponse) {
                MoveCreditsResponse other = (MoveCreditsResponse) obj;
                return this.success == other.success && Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.message, other.message);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: success true with code "x" (120) and message null gives (31+120)*31+0 = 4681.
        int result = (this.success ? 1 : 0) * 31;
        String code = this.code;
        int i = 0;
        result = (result + (code != null ? code.hashCode() : 0)) * 31;
        String message = this.message;
        if (message != null) {
            i = message.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "MoveCreditsResponse(success=" + this.success + ", code=" + this.code + ", message=" + this.message + ")";
    }
}
