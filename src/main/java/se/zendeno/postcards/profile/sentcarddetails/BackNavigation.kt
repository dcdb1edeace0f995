/*
 * Adds an always-enabled back callback with the activity as its lifecycle owner, so the callback
 * is removed when the activity is destroyed. On back, the activity finishes after its transition
 * instead of finishing at once.
 */
package se.zendeno.postcards.profile.sentcarddetails

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

/**
 * Back (the key and the toolbar's up button, which forwards to it) leaves the screen with the
 * reverse of its entering transition, so the shared card image returns to its list.
 */
fun FragmentActivity.setupBackNavigation() {
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            supportFinishAfterTransition()
        }
    })
}
