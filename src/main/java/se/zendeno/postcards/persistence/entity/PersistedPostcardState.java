/*
 * Stored postcard lifecycle states, each with its stored name. The mask constructor of
 * PersistedPostcard defaults to DRAFT, and SENT makes PostcardMapper read recipients from the
 * order items.
 */
package se.zendeno.postcards.persistence.entity;

public enum PersistedPostcardState {
    DRAFT("draft"),
    IN_CART("inCart"),
    SENT("sent");

    private final String stateName;

    private PersistedPostcardState(String stateName) {
        this.stateName = stateName;
    }

    public final String getStateName() {
        return this.stateName;
    }
}
