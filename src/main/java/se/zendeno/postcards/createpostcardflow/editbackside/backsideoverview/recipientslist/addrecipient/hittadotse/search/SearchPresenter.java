/*
 * Declares the search presenter contract: an MVP presenter for a SearchView that is fed every
 * change of the query text.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search;

import app.state.MvpPresenter;

public interface SearchPresenter extends MvpPresenter<SearchView> {

    void onQueryChanged(String query);
}
