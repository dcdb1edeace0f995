/*
 * Presenter contract for the country list; the only input it adds is the filter text.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter;

import app.state.MvpPresenter;

public interface CountryListPresenter extends MvpPresenter<CountryListView> {
   void setFilter(String filter);
}
