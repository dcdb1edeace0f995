/*
 * Declares a component that injects a CountrySelectorFragment; its Builder takes a country name
 * before build.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.countryselector;

public interface CountryListComponent {
   void inject(CountrySelectorFragment fragment);

   public interface Builder {
      CountryListComponent.Builder setCountryName(String countryName);

      CountryListComponent build();
   }
}
