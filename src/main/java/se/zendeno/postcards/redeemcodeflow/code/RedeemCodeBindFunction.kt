/*
 * Turns an inflated root view into its FragmentRedeemCodeBinding, for use with viewBinding.
 */
package se.zendeno.postcards.redeemcodeflow.code

import android.view.View

import databinding.FragmentRedeemCodeBinding

object RedeemCodeBindFunction : (View) -> FragmentRedeemCodeBinding {
    override fun invoke(root: View) = FragmentRedeemCodeBinding.bind(root)
}
