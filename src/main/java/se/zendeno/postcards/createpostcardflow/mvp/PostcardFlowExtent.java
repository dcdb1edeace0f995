/*
 * Five constants: FULL, plus four narrower extents named after single parts of the flow.
 */
package se.zendeno.postcards.createpostcardflow.mvp;

public enum PostcardFlowExtent {
    FULL,
    EDIT_FRONT,
    EDIT_BACK_GREETINGS,
    EDIT_RECIPIENTS,
    SELECT_SIZE,
}
