/*
 * Hosts the login screen: createIntent packs a login action and an origin into the intent extras,
 * and onCreate reads both back, casts them and hands them to a new LoginFragment placed in the
 * single fragment container.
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

/**
 * Login activity.
 */
class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)

        // The login fragment is added on first create only; after recreation the restored one is kept.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                LoginFragment.newInstance(
                    intent.getSerializableExtra(ARG_ACTION) as LoginAction,
                    intent.getSerializableExtra(ARG_ORIGIN) as LoginOrigin
                )
            )
            .commit()
    }

    companion object {
        /**
         * onCreate expects both extras; starting this activity without them makes its non-null
         * casts throw.
         */
        private const val ARG_ACTION = "action"
        private const val ARG_ORIGIN = "origin"

        /**
         * action defaults to LOGIN, but origin has no default, so every caller must say where the
         * login started.
         */
        fun createIntent(
            context: Context,
            action: LoginAction = LoginAction.LOGIN,
            origin: LoginOrigin
        ): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                putExtra(ARG_ORIGIN, origin)
                putExtra(ARG_ACTION, action)
            }
        }
    }
}
