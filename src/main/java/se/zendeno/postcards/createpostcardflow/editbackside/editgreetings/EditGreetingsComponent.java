/*
 * Dependency-injection component for the greetings editor: it injects EditGreetingsFragment and
 * hands out the builders that child screens use for their own components: emoji editors, the
 * backside view subcomponent and the backside text editor.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings;

import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text.BacksideTextEditorComponent;
import se.zendeno.postcards.createpostcardflow.editors.emoji.Editor;
import se.zendeno.postcards.createpostcardflow.postcard.back.BacksideSubcomponent;

public interface EditGreetingsComponent {

    void inject(EditGreetingsFragment fragment);

    Editor.EditorComponent getEditorsBuilder();

    BacksideSubcomponent.SubcomponentProvider getBacksideBuilder();

    BacksideTextEditorComponent.Builder getTextEditorBuilder();

    interface Builder {
        EditGreetingsComponent build();
    }
}
