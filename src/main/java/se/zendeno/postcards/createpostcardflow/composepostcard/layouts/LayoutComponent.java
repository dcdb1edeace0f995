/*
 * Contract for the component that injects a SelectLayoutFragment and supplies the factory whose
 * listener each layout preview view is injected with.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts;

import se.zendeno.postcards.createpostcardflow.postcard.front.UserVisiblePostcardInjector;

public interface LayoutComponent {
    void inject(SelectLayoutFragment fragment);

    UserVisiblePostcardInjector.UserVisiblePostcardFactory getPostcardComponentProvider();

    public static interface LayoutComponentProvider {
        LayoutComponent getListener();
    }
}
