/*
 * View contract that receives the ready-made rows to display.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter;

import app.state.PresenterView;

import java.util.List;

import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.countryselector.CountryAdapter;

public interface CountryListView extends PresenterView {
   void showCountries(List<CountryAdapter.CountryItem> countries);
}
