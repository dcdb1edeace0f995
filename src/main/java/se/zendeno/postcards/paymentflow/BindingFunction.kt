/*
 * Reusable function that binds an already inflated view to ErrorBinding, which is imported here
 * under another name.
 */
package se.zendeno.postcards.paymentflow

import android.view.View
import se.zendeno.postcards.binding.ErrorBinding as FragmentPaymentWaitingBinding

internal class BindingFunction : (View) -> FragmentPaymentWaitingBinding {
    override fun invoke(view: View): FragmentPaymentWaitingBinding = FragmentPaymentWaitingBinding.bind(view)

    companion object {
        // One shared instance; the function keeps no state.
        val instance = BindingFunction()
    }
}
