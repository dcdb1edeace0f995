/*
 * Dependency graph contract for the compose-postcard screen: it exposes providers for the layout
 * and image sub-screens and fills a ComposePostcardFragment's dependencies through inject.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard;

import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageComponent;
import se.zendeno.postcards.createpostcardflow.composepostcard.layouts.LayoutComponent;

public interface ComposePostcardComponent {

    public interface Provider {
        ComposePostcardComponent getComponent();
    }

    LayoutComponent.LayoutComponentProvider getLayoutsProvider();

    SelectImageComponent.Provider getImagesProvider();

    void inject(ComposePostcardFragment composePostcardFragment);
}
