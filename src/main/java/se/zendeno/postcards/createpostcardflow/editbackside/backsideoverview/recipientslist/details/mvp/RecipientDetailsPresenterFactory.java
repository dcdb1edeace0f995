/*
 * Hands the recipient form a fresh presenter built over the model from the provider, so nothing is
 * shared between gets except what that provider returns.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.details.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform.RecipientDetailsModel;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform.RecipientDetailsView;

/**
 * Makes a new presenter on each get; typed on the presenter interface, which is what the
 * component hands to the form.
 */
public final class RecipientDetailsPresenterFactory implements Factory<RecipientDetailsView> {

    /**
     * Read once for each get, so each presenter gets whatever model the provider returns at that
     * moment.
     */
    private final Provider<RecipientDetailsModel> modelProvider;

    public RecipientDetailsPresenterFactory(Provider<RecipientDetailsModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static RecipientDetailsPresenterFactory create(Provider<RecipientDetailsModel> modelProvider) {
        return new RecipientDetailsPresenterFactory(modelProvider);
    }

    @Override
    public RecipientDetailsPresenterImpl get() {
        // The return type narrows the interface's RecipientDetailsView to the concrete presenter,
        // which Java allows on an override.
        return new RecipientDetailsPresenterImpl(modelProvider.get());
    }
}
