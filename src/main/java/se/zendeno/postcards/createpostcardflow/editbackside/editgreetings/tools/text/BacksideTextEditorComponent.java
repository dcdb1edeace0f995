/*
 * Component for the backside text editor, extending the general text editor component. Its builder
 * takes a postcard UUID and a has-decorations flag before building.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text;

import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.editors.texteditor.TextEditorComponent;

public interface BacksideTextEditorComponent extends TextEditorComponent {
    void inject(EditBacksideTextEditorFragment fragment);

    interface Builder {
        Builder setPostcardId(UUID postcardId);

        Builder setHasDecorations(boolean hasDecorations);

        BacksideTextEditorComponent build();
    }
}
