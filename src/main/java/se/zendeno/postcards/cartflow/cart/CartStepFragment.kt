/*
 * Hosts the cart step in a child fragment container, which holds CartFragment first and
 * CartDetailsFragment while a postcard is open. The details screen is pushed onto the child back
 * stack with the tapped postcard image as a shared element, so popBackStack returns to the cart
 * list. Back presses are routed to goBack.
 */
package se.zendeno.postcards.cartflow.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.SharedElementCallback
import java.util.UUID
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.cartflow.cart.details.CartDetailsFragment
import se.zendeno.postcards.cartflow.goBack
import se.zendeno.postcards.common.extensions.addBackPressedCallback
import se.zendeno.postcards.util.CoroutineFragment

class CartStepFragment : CoroutineFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_cart_step, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on restore, because the child fragment manager brings back its own saved
        // fragments and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, CartFragment()).commit()
        }
        addBackPressedCallback(onHandleBackPressed = { goBack() })
    }

    /**
     * Pops one child back stack entry, which returns from a details screen to the cart list.
     */
    fun popBackStack() {
        childFragmentManager.popBackStack()
    }

    fun showPostcardDetail(postcardId: UUID, sharedElement: View) {
        // Reordering is allowed so the fragment manager can optimize the replace, which postponed
        // shared-element transitions rely on.
        val fragment = CartDetailsFragment.newInstance(postcardId)
        childFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .addSharedElement(sharedElement, getString(R.string.transition_name_postcard))
            .commit()
        // Hides the shared element's parent while the shared element transition runs
        fragment.setEnterSharedElementCallback(object : SharedElementCallback() {
            // Runs on the details fragment as the transition starts. It captures the row view
            // passed in from the cart list.
            override fun onSharedElementStart(
                names: MutableList<String>?,
                sharedElements: MutableList<View>?,
                sharedElementSnapshots: MutableList<View>?
            ) {
                (sharedElement.parent as View).alpha = 0f
            }
        })
    }
}
