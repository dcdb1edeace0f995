/*
 * Shows the logout notice and forwards its two button taps to the host activity, which must
 * implement UnintentionalLogoutListener.
 */
package loginui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import se.brarafen.riktigavykort.R

/**
 * Tells the user they were logged out; the buttons hand the choice to the host activity.
 */
class UnintentionalLogoutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_unintentional_logout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host is cast on each view creation, so after recreation the new activity is used. A
        // host without the listener throws ClassCastException here.
        val listener = requireActivity() as UnintentionalLogoutListener
        view.findViewById<View>(R.id.unintentional_logout_login).setOnClickListener { listener.onLoginSelected() }
        view.findViewById<View>(R.id.unintentional_logout_dismiss).setOnClickListener { listener.onDismissed() }
    }

    companion object {
        fun newInstance() = UnintentionalLogoutFragment()
    }
}
