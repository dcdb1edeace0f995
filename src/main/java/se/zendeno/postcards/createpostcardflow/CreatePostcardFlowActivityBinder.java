/*
 * Injection helper that stores the given presenter in the activity's presenter field.
 */
package se.zendeno.postcards.createpostcardflow;

import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;

public final class CreatePostcardFlowActivityBinder {
    public static void injectComponent(CreatePostcardFlowActivity $this, CreatePostcardFlowPresenterContract presenter) {
        $this.presenter = presenter;
    }
}
