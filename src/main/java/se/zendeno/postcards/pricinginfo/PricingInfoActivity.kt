/*
 * Shows PricingInfoFragment inside the shared fragment container layout. Its Navigator companion
 * builds the Intent that opens this screen.
 */
package se.zendeno.postcards.pricinginfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import pricing.PricingInfoFragment
import se.zendeno.postcards.util.BaseActivity
import se.brarafen.riktigavykort.R

class PricingInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the earlier fragment with its state, and replacing it would discard that state.
        if (savedInstanceState == null) {
            this.supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, PricingInfoFragment())
                .commit()
        }
    }

    companion object Navigator {
        fun createIntent(context: Context): Intent {
            return Intent(context, PricingInfoActivity::class.java)
        }
    }
}
