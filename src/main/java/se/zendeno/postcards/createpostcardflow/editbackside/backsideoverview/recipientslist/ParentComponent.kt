/*
 * Lets any fragment nested inside RecipientsListFragment reach that parent's component.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist

import androidx.fragment.app.Fragment

val <T : Fragment> T.parentComponent get() = (requireParentFragment() as RecipientsListFragment).component
