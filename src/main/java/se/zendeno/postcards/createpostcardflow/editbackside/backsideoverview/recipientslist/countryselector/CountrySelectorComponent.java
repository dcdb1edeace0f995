/*
 * Declares a component that injects an AddRecipientFragment and hands out two child builders, one
 * for search and one for the country list. Its Builder takes a country id before build.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector;

import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.countryselector.CountryListComponent;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.SearchMembersInjector;

public interface CountrySelectorComponent {

   void inject(AddRecipientFragment fragment);

   SearchMembersInjector.MembersInjectorFactory getSearchBuilder();

   CountryListComponent.Builder getCountryListBuilder();

   public interface Builder {
      /**
       * Accepts a boxed Long, so a null id can be passed.
       */
      CountrySelectorComponent.Builder setCountryId(Long countryId);

      CountrySelectorComponent build();
   }
}
