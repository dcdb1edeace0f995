/*
 * Supplies the account-management screen's view by inflating its layout, without attaching it to
 * the container, since the fragment manager adds the view itself.
 */
package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import se.brarafen.riktigavykort.R

/**
 * The screen's content, shown in its activity's fragment container.
 */
class ManageAccountFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_manage_account, container, false)

    companion object {
        // Takes no arguments, so every instance starts with an empty arguments bundle.
        fun newInstance() = ManageAccountFragment()
    }
}
