/*
 * Declares the model the search presenter uses: search takes query text and emits the list of
 * matching recipients once.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search;

import app.state.PresenterModel;

import io.reactivex.Single;

import java.util.List;

import se.zendeno.postcards.data.Recipient;

/**
 * Model for the {@link SearchPresenter}
 */
public interface SearchModel extends PresenterModel {

    Single<List<Recipient>> search(String what);
}
