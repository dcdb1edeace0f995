/*
 * Hosts the ManageAccountFragment from newInstance in the shared fragment container layout.
 * Navigator gives callers the Intent that starts this activity.
 */
package se.zendeno.postcards.profile.manageaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import account.ManageAccountFragment
import se.zendeno.postcards.util.BaseActivity
import se.brarafen.riktigavykort.R

class ManageAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // A non-null bundle means the activity is being recreated and the fragment manager has
        // already restored the fragment, so no new one is created.
        if (savedInstanceState == null) {
            this.supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, ManageAccountFragment.newInstance())
                .commit()
        }
    }

    companion object Navigator {
        fun createIntent(context: Context) = Intent(context, ManageAccountActivity::class.java)
    }
}
