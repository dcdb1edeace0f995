/*
 * Callbacks the decoration presenter uses to render the selected frame and the decorations keyed
 * by UUID.
 */
package se.zendeno.postcards.createpostcardflow.postcard.decoration.selection;

import app.state.PresenterView;

import java.util.Map;
import java.util.UUID;

import se.zendeno.postcards.data.Decoration;

public interface DecorationView extends PresenterView {

    void showSelectedFrame(String selectedFrameUrl);

    void showDecorations(Map<UUID, Decoration> decorations);
}
