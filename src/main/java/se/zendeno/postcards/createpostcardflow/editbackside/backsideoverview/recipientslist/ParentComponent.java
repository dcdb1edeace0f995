/*
 * Exposes the builder that creates the recipients list component.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist;

public interface ParentComponent {
   RecipientsListComponent.Builder getComponentBuilder();
}
