/*
 * Declares the decoration edits that callers can make on the postcard in the flow, on top of the
 * inherited recipient postcards.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.UUID;

import se.zendeno.postcards.data.Decoration;

public interface CreatePostcardFlowActions extends RecipientPostcardsProvider {
    void clearDecorations();

    void removeDecoration(UUID key);

    void updateDecoration(Decoration decoration);
}
