/*
 * Declares a component that injects a RecipientsListFragment and supplies a
 * CountrySelectorComponent builder; its nested Builder creates the component without arguments.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist;

import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.CountrySelectorComponent;

public interface RecipientsListComponent {
   void inject(RecipientsListFragment fragment);

   CountrySelectorComponent.Builder getPostcardComponentProvider();

   public interface Builder {
      RecipientsListComponent create();
   }
}
