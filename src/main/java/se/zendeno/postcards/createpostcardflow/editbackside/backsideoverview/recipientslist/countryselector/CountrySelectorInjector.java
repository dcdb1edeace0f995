/*
 * Assigns a RecipientDetailsView straight to an AddRecipientFragment's presenter field; the
 * parameter named component is that view object.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector;

import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform.RecipientDetailsView;

public final class CountrySelectorInjector {
   public static void setComponent(AddRecipientFragment instance, RecipientDetailsView component) {
      instance.presenter = component;
   }
}
