/*
 * Shows the UnintentionalLogoutFragment prompt and acts as its listener: dismissing finishes the
 * activity, while choosing to log in swaps the prompt for a LoginFragment with the
 * LOGGED_OUT_PROMPT origin in the same container.
 */
package se.zendeno.postcards.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.zendeno.postcards.util.BaseActivity

import se.brarafen.riktigavykort.R
import se.zendeno.postcards.login.mvp.LoginAction
import se.zendeno.postcards.util.LoginOrigin

import loginui.LoginFragment
import loginui.UnintentionalLogoutFragment
import loginui.UnintentionalLogoutListener

class UnintentionalLogoutActivity :
    BaseActivity(),
    UnintentionalLogoutListener {
    override fun onLoginSelected() {
        with(supportFragmentManager.beginTransaction()) {
            // Reordering lets the fragment manager optimise the replace and run the enter and exit
            // operations together.
            setReorderingAllowed(true)
            replace(
                R.id.fragment_container,
                LoginFragment.newInstance(
                    action = LoginAction.LOGIN,
                    origin = LoginOrigin.LOGGED_OUT_PROMPT
                )
            )
            commit()
        }
    }

    override fun onDismissed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)

        // Only the first create adds the prompt; after recreation the restored fragment, which may
        // already be the login screen, is kept.
        if (savedInstanceState == null) {
            with(supportFragmentManager.beginTransaction()) {
                setReorderingAllowed(true)
                replace(R.id.fragment_container, UnintentionalLogoutFragment.newInstance())
                commit()
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, UnintentionalLogoutActivity::class.java)
    }
}
