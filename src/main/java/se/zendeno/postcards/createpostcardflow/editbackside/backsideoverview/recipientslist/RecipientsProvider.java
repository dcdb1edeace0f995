/*
 * Gives access to a parent component whose type must extend ParentComponent.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist;

public interface RecipientsProvider<T extends ParentComponent> {
   T getComponent();
}
