/*
 * Assigns a RecipientsPresenter straight to a fragment's presenter field; the parameter named
 * component is the presenter itself.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist;

import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp.RecipientsPresenter;

public final class RecipientsListFragmentInjector {
   public static void setComponent(RecipientsListFragment instance, RecipientsPresenter component) {
      instance.presenter = component;
   }
}
