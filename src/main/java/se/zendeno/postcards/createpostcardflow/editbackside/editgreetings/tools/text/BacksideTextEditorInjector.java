/*
 * Assigns the backside subcomponent provider to the fragment's public field. initViews reads that
 * field when building the backside view, so the assignment must come first.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text;

import se.zendeno.postcards.createpostcardflow.postcard.back.BacksideSubcomponent;

public final class BacksideTextEditorInjector {

    public static void injectBacksideBuilder(EditBacksideTextEditorFragment editBacksideTextEditorFragment, BacksideSubcomponent.SubcomponentProvider componentBuilder) {
        editBacksideTextEditorFragment.backsideViewComponentBuilder = componentBuilder;
    }
}
