/*
 * Component interface for the create-postcard flow: it hands out the builders, factories and
 * providers for each sub-screen (back side edit, card size selector, compose, front side, preview,
 * recipients, shared image) and injects the flow activity. The nested builder is configured with
 * the app component, a draft id, a flow extent and a postcard id, and its final call returns the
 * configured component.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.backsideedit.BacksideEditComponent;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.CardSizeSelectorListener;
import se.zendeno.postcards.createpostcardflow.composepostcard.ComposePostcardComponent;
import se.zendeno.postcards.createpostcardflow.editfrontside.FrontsideComponent;
import se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowExtent;
import se.zendeno.postcards.createpostcardflow.premadepreview.PreviewNavigator;
import se.zendeno.postcards.createpostcardflow.preview.PreviewComponent;
import se.zendeno.postcards.createpostcardflow.recipients.RecipientsComponent;
import se.zendeno.postcards.createpostcardflow.sharedimage.SharedImageComponent;
import se.zendeno.postcards.di.AppComponent;

public interface CreatePostcardFlowComponent {
    BacksideEditComponent.Builder getBacksideEditBuilder();

    CardSizeSelectorListener.ListenerProvider getCardSizeSelectorComponent();

    ComposePostcardComponent.Provider getComposePostcardComponent();

    FrontsideComponent.Builder getEditFrontSideComponent();

    PreviewNavigator.NavigatorProvider previewNavigatorProvider();

    PreviewComponent.ComponentProvider getComponentProvider();

    RecipientsComponent.Factory getRecipientsComponent();

    SharedImageComponent.Factory sharedImageComponentFactory();

    void inject(CreatePostcardFlowActivity activity);

    public interface CreatePostcardFlowComponentBuilder {
        /**
         * Final call of the builder: returns the component set up by the preceding with* calls.
         */
        CreatePostcardFlowComponent getPostcardComponentProvider();

        CreatePostcardFlowComponentBuilder withConfig(AppComponent appComponent);

        CreatePostcardFlowComponentBuilder withDraftId(String str);

        CreatePostcardFlowComponentBuilder withExtent(PostcardFlowExtent postcardFlowExtent);

        CreatePostcardFlowComponentBuilder withPostcardId(UUID uuid);
    }
}
