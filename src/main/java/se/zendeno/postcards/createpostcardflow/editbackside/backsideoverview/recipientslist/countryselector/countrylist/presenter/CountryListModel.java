/*
 * Defines the country picker's state as Rx streams for countries, the current selection and a text
 * filter, plus a setter for the filter.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter;

import app.state.PresenterModel;
import app.support.Optional;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import se.zendeno.postcards.data.Country;

public interface CountryListModel extends PresenterModel {
   void setFilter(String filter);

   Observable<Optional<Country>> getSelectedCountry();

   /**
    * Completes once the starting selection has been resolved and pushed into the selection stream.
    */
   Completable getInitSelectedCountry();

   Observable<String> getFilter();

   Observable<List<Country>> getCountries();
}
