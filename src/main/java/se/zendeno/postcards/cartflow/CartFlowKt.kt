/*
 * Lets fragments hosted by CartFlowActivity reach that activity's component and ask its presenter
 * to go back.
 */
package se.zendeno.postcards.cartflow

import androidx.fragment.app.Fragment

internal fun <T : Fragment> T.parentComponent(): CartFlowComponent {
    return (activity as CartFlowActivity).component
}

fun <T : Fragment> T.goBack() {
    (activity as CartFlowActivity).presenter.goBack()
}
