package se.zendeno.postcards.createpostcardflow.backsideedit

import androidx.fragment.app.Fragment

/**
 * Returns the component of the parent [EditBacksideFragment].
 */
fun <T : Fragment> T.parentComponent(): BacksideEditComponent {
    // Throws ClassCastException when the parent is null or another fragment type.
    return (parentFragment as BacksideEditFragment).component
}
