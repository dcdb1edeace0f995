/*
 * Shows the login layout. It reads its action and origin back from the arguments bundle that
 * newInstance fills, so both survive the system recreating the fragment.
 */
package loginui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.login.mvp.LoginAction
import se.zendeno.postcards.util.LoginOrigin

/**
 * The login screen: carries the requested action and where the login started from.
 */
class LoginFragment : Fragment() {

    /**
     * Read on every access. requireArguments throws when no arguments were set, and the cast
     * throws when the key is absent or holds another type.
     */
    val action: LoginAction
        get() = requireArguments().getSerializable(ARG_ACTION) as LoginAction

    val origin: LoginOrigin
        get() = requireArguments().getSerializable(ARG_ORIGIN) as LoginOrigin

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_login, container, false)

    companion object {
        private const val ARG_ACTION = "LoginFragment:action"
        private const val ARG_ORIGIN = "LoginFragment:origin"

        fun newInstance(action: LoginAction, origin: LoginOrigin) = LoginFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_ACTION, action)
                putSerializable(ARG_ORIGIN, origin)
            }
        }
    }
}
