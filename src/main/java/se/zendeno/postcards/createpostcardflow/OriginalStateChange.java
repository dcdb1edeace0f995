/*
 * Five markers pairing new-or-existing with changed-or-unchanged, plus a reset marker.
 */
package se.zendeno.postcards.createpostcardflow;

public enum OriginalStateChange {
    NEW_NO_CHANGES,
    NEW_HAS_CHANGED,
    NO_CHANGES,
    HAS_CHANGED,
    RESETTED
}
