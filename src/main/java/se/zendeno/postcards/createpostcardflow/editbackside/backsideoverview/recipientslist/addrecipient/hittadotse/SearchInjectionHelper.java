/*
 * Assigns the given presenter directly to the fragment's presenter field, with no check, so a null
 * presenter is stored as is.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse;

import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search.SearchPresenter;

public final class SearchInjectionHelper {
    public static void injectPresenter(HittaDotSeFragment fragment, SearchPresenter presenter) {
        fragment.presenter = presenter;
    }
}
