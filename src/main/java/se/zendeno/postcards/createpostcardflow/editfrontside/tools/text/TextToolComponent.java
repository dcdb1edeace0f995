/*
 * Component contract for the front text editor, extending the shared text editor component.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.text;

import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.editors.texteditor.TextEditorComponent;

/**
 * Injects the front text editor fragment. The builder takes the id of the text decoration being
 * edited (null for a new text).
 */
public interface TextToolComponent extends TextEditorComponent {
    void inject(FrontTextEditorFragment fragment);

    interface TextToolBuilder {
        /**
         * Returns the builder, so the id can be chained before build().
         */
        TextToolBuilder uuid(UUID uuid);

        TextToolComponent build();
    }
}
