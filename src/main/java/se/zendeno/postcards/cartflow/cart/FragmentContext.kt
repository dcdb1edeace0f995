package se.zendeno.postcards.cartflow.cart

import android.content.Context
import androidx.fragment.app.Fragment

/** The context of the fragment's host; only valid while the fragment is attached. */
internal val Fragment.actContext: Context
    get() = requireContext()
