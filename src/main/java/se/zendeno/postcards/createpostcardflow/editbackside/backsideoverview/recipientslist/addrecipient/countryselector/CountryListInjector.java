/*
 * Assigns a CountryListPresenter straight to a CountrySelectorFragment's presenter field; the
 * parameter named component is the presenter itself.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.countryselector;

import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter.CountryListPresenter;

public final class CountryListInjector {
   public static void setComponent(CountrySelectorFragment instance, CountryListPresenter component) {
      instance.presenter = component;
   }
}
