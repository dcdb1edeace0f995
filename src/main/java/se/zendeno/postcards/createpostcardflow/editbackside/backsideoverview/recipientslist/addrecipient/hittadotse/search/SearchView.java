/*
 * Declares what the search presenter drives on screen: a loading indicator, a list of found
 * recipients, a blank-query state and an error.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search;

import app.state.PresenterView;

import java.util.List;

import se.zendeno.postcards.data.Recipient;

/**
 * View for the {@link SearchPresenter}
 */
public interface SearchView extends PresenterView {

    void showRecipients(List<Recipient> recipients);

    void showLoading(boolean loading);

    void showNoQuery();

    void showError(Throwable throwable);
}
