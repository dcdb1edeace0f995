/*
 * Shows PrivacyPolicyFragment in the common fragment container layout. The Navigator companion's
 * createIntent is the way to open the screen.
 */
package se.zendeno.postcards.profile.privacypolicy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.zendeno.postcards.util.BaseActivity
import privacy.PrivacyPolicyFragment
import se.brarafen.riktigavykort.R

class PrivacyPolicyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)

        // The fragment is placed only when there is no saved state. On recreation the restored
        // fragment stays, instead of a fresh instance replacing it.
        if (savedInstanceState == null) {
            this.supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, PrivacyPolicyFragment())
                .commit()
        }
    }

    companion object Navigator {
        fun createIntent(context: Context): Intent {
            return Intent(context, PrivacyPolicyActivity::class.java)
        }
    }
}
