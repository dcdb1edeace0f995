/*
 * Injection entry points that fill in the dependencies of the editable backside view and the
 * decorations view.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back;

import se.zendeno.postcards.createpostcardflow.postcard.decoration.PostcardDecorationsHolderView;

public interface BacksideView {
    void injectEditable(EditableBacksideView view);
    void injectDecorations(PostcardDecorationsHolderView view);
}
