/*
 * Holds the reply to a postcard removal: a success flag and an optional message, read from the
 * keys Success and Message. Neither field is null-checked, and the type compares and hashes by
 * both.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class RemovePostcardResponse {

    /**
     * May be null; equals treats two null messages as equal.
     */
    private final String message;

    private final boolean success;

    public RemovePostcardResponse(@Json(name = "Success") boolean success, @Json(name = "Message") String message) {
        this.success = success;
        this.message = message;
    }

    public final RemovePostcardResponse copy(@Json(name = "Success") boolean success, @Json(name = "Message") String message) {
        return new RemovePostcardResponse(success, message);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RemovePostcardResponse) {
                RemovePostcardResponse removePostcardResponse = (RemovePostcardResponse) other;
                // Unequal flags or unequal messages make the result false.
                if (this.success != removePostcardResponse.success || !Intrinsics.areEqual(this.message, removePostcardResponse.message)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public int hashCode() {
        // True contributes 1 and false 0, so a failed reply with no message hashes to 0 and a
        // successful one with no message to 31.
        int flag = this.success ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }
        int combined = flag * 31;
        String str = this.message;
        return combined + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        return "RemovePostcardResponse(successful=" + this.success + ", message=" + this.message + ")";
    }
}
