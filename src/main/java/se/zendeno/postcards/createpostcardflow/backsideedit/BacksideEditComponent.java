/*
 * Dependency-injection component for the backside editing step: it injects BacksideEditFragment,
 * hands out builders for the overview and greetings children, and is created through its nested
 * Builder.
 */
package se.zendeno.postcards.createpostcardflow.backsideedit;

import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.BacksideOverview;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.EditGreetingsComponent;

public interface BacksideEditComponent {
    BacksideOverview.OverviewHolder getBacksideOverviewBuilder();

    EditGreetingsComponent.Builder getEditGreetingsBuilder();

    void inject(BacksideEditFragment backsideEditFragment);

    public interface Builder {
        BacksideEditComponent build();
    }
}
