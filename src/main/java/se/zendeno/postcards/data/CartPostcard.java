/*
 * Represents one postcard in a cart, with the postcard itself, its id on the backend, the rendered
 * front and back image URLs, an operation status and the recipients. Callers build instances
 * through the public constructor that takes a DefaultConstructorMarker, which forwards to the
 * private one. Equality compares all six fields and wraps the backend card id with
 * BackendCardId.of before comparing it, and toString prints the wrapped form.
 */
package se.zendeno.postcards.data;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.repositories.OperationState;

public final class CartPostcard {
    private final String backImageUrl;
    private final String backendCardId;
    private final String frontImageUrl;
    private final Postcard postcard;
    private final List<Recipient> recipients;
    private final OperationState status;

    /**
     * Private, so outside code reaches it only through the marker constructor below; nothing here
     * rejects nulls, and equals, hashCode and toString all handle null fields.
     */
    private CartPostcard(Postcard postcard, String backendCardId, String frontImageUrl, String backImageUrl, OperationState status, List<Recipient> recipients) {
        this.postcard = postcard;
        this.backendCardId = backendCardId;
        this.frontImageUrl = frontImageUrl;
        this.backImageUrl = backImageUrl;
        this.status = status;
        this.recipients = recipients;
    }

    public final String getBackImageUrl() {
        return this.backImageUrl;
    }

    public final String getBackendCardId() {
        return this.backendCardId;
    }

    public final String getFrontImageUrl() {
        return this.frontImageUrl;
    }

    public final Postcard getPostcard() {
        return this.postcard;
    }

    public final List<Recipient> getRecipients() {
        return this.recipients;
    }

    public final OperationState getStatus() {
        return this.status;
    }

    /**
     * The marker argument only gives this overload its own signature; it is ignored and the six
     * values are passed through unchanged.
     */
    public /* synthetic */ CartPostcard(Postcard postcard, String backendCardId, String frontImageUrl, String backImageUrl, OperationState operationState, List list, DefaultConstructorMarker marker) {
        this(postcard, backendCardId, frontImageUrl, backImageUrl, operationState, list);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CartPostcard) {
                CartPostcard other = (CartPostcard) o;
                if (Intrinsics.areEqual(this.postcard, other.postcard)) {
                    String backendCardId = this.backendCardId;
                    // A null backendCardId stays null rather than being wrapped, so two cards with
                    // no backend id count as equal on this field.
                    BackendCardId boxedId = backendCardId != null ? BackendCardId.of(backendCardId) : null;
                    String otherBackendCardId = other.backendCardId;
                    if (Intrinsics.areEqual(boxedId, otherBackendCardId != null ? BackendCardId.of(otherBackendCardId) : null)
                            && Intrinsics.areEqual(this.frontImageUrl, other.frontImageUrl)
                            && Intrinsics.areEqual(this.backImageUrl, other.backImageUrl)
                            && Intrinsics.areEqual(this.status, other.status)
                            && Intrinsics.areEqual(this.recipients, other.recipients)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Postcard postcard = this.postcard;
        // Chains the six field hashes with multiplier 31 in the order equals compares them,
        // counting null as 0, so a card with every field null hashes to 0; it hashes the raw
        // backendCardId string rather than the wrapped id.
        int result = (postcard != null ? postcard.hashCode() : 0) * 31;
        String backendCardId = this.backendCardId;
        result = (result + (backendCardId != null ? backendCardId.hashCode() : 0)) * 31;
        String frontImageUrl = this.frontImageUrl;
        result = (result + (frontImageUrl != null ? frontImageUrl.hashCode() : 0)) * 31;
        String backImageUrl = this.backImageUrl;
        result = (result + (backImageUrl != null ? backImageUrl.hashCode() : 0)) * 31;
        OperationState status = this.status;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        List<Recipient> recipients = this.recipients;
        return result + (recipients != null ? recipients.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("CartPostcard(postcard=").append(this.postcard)
                .append(", backendCardId=");
        String backendCardId = this.backendCardId;
        // Appends the string form of BackendCardId.of(...) rather than the raw string; a null id
        // prints as "backendCardId=null".
        return builder.append(backendCardId != null ? BackendCardId.of(backendCardId) : null).append(", frontImageUrl=")
                .append(this.frontImageUrl).append(", backImageUrl=").append(this.backImageUrl).append(", status=")
                .append(this.status).append(", recipients=").append(this.recipients).append(")").toString();
    }
}
