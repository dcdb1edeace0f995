/*
 * Gives a child fragment the component of its parent EditFrontsideFragment; the cast fails if
 * parentFragment is null or of another type.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside

import androidx.fragment.app.Fragment

internal val <T : Fragment> T.parentComponent
    get() = (parentFragment as EditFrontsideFragment).component
