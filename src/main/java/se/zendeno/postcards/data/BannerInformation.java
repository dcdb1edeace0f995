/*
 * Immutable banner content made of an optional id, a required message and a flag for whether the
 * banner can be dismissed, with value-based equality over all three. The constructor throws if
 * message is null but accepts a null id.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.internal.Intrinsics;

public final class BannerInformation {
    private final String id;
    private final String message;
    private final boolean dismissible;

    public BannerInformation(String id, String message, boolean dismissible) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.id = id;
        this.message = message;
        this.dismissible = dismissible;
    }

    public final boolean isDismissible() {
        return dismissible;
    }

    public final String getId() {
        return id;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || ((other instanceof BannerInformation
                && Intrinsics.areEqual(this.id, ((BannerInformation) other).id)
                && Intrinsics.areEqual(this.message, ((BannerInformation) other).message)
                && this.dismissible == ((BannerInformation) other).dismissible));
    }

    /**
     * Combines the fields in declaration order with the multiplier 31, and counts dismissible as 1
     * or 0. A null id adds nothing, so the hash is then message.hashCode() * 31, plus 1 when the
     * banner is dismissible.
     */
    @Override
    public int hashCode() {
        final String id = this.id;
        int result = (id != null
                ? id.hashCode()
                : 0) * 31;
        final String message = this.message;

        result = (result + (message != null ? message.hashCode() : 0)) * 31;
        return (result + (this.dismissible ? 1 : 0));
    }

    @Override
    public String toString() {
        return "BannerInformation(id=" + this.id + ", message=" + this.message + ", dismissible=" + this.dismissible + ")";
    }
}
