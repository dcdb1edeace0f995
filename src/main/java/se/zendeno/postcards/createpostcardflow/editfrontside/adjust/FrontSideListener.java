/*
 * Callback that receives a selected RotationFragment, plus a holder interface that hands one out.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjust;

public interface FrontSideListener {
    void select(RotationFragment state);

    interface Provider {
        FrontSideListener getListener();
    }
}
