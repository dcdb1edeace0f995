/*
 * Gives a child fragment its AddRecipientFragment parent's CountrySelectorComponent; any other
 * parent throws ClassCastException.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector

import androidx.fragment.app.Fragment

fun <T : Fragment> T.parentComponent(): CountrySelectorComponent = (
    parentFragment as AddRecipientFragment
    ).component
