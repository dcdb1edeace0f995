/*
 * Component contract for the backside overview screen: it binds the recipients list into the
 * overview fragment and exposes a provider of backside subcomponents, and OverviewHolder builds
 * it.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview;

import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.ParentComponent;
import se.zendeno.postcards.createpostcardflow.postcard.back.BacksideSubcomponent;

public interface BacksideOverview extends ParentComponent {
  void bindRecipientsList(BacksideOverviewFragment view);

  BacksideSubcomponent.SubcomponentProvider getPostcardComponentProvider();

  interface OverviewHolder {
    BacksideOverview create();
  }
}
