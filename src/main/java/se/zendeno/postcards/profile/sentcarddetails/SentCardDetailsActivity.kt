/*
 * Hosts the detail screen for one sent postcard, whose UUID arrives as an intent extra written by
 * createIntent. onCreate reads that ID, sets a window enter transition and a shared-element
 * transition, and then adds the details fragment only on first creation. The transition set slides
 * most views and fades the toolbar, both buttons, the details root, the back image and the system
 * bar backgrounds.
 */
package se.zendeno.postcards.profile.sentcarddetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionInflater
import android.transition.TransitionSet
import java.util.UUID
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.util.BaseActivity

class SentCardDetailsActivity : BaseActivity() {

    companion object {
        private const val EXTRA_POSTCARD_ID = "SentCardDetailsActivity:postcardId"

        /**
         * The UUID is stored as a Serializable extra under EXTRA_POSTCARD_ID, which is the key
         * onCreate reads back.
         */
        fun createIntent(context: Context, uuid: UUID) = Intent(context, SentCardDetailsActivity::class.java)
                .putExtra(EXTRA_POSTCARD_ID, uuid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate. If the extra is absent, the cast of null to UUID throws.
        val postcardId = intent.getSerializableExtra(EXTRA_POSTCARD_ID) as UUID

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        val enterTransition = TransitionSet().apply {
            // The front image is excluded here and is also not a Fade target, so neither part of
            // this set animates it.
            addTransition(Slide()
                    .excludeTarget(R.id.details_root, true)
                    .excludeTarget(R.id.toolbar, true)
                    .excludeTarget(R.id.product_details_button_front, true)
                    .excludeTarget(R.id.product_details_button_back, true)
                    .excludeTarget(R.id.product_details_image_front, true)
                    .excludeTarget(R.id.product_details_image_back, true)
                    .excludeTarget(android.R.id.navigationBarBackground, true)
                    .excludeTarget(android.R.id.statusBarBackground, true))

            addTransition(Fade()
                    .addTarget(R.id.toolbar)
                    .addTarget(R.id.product_details_button_front)
                    .addTarget(R.id.product_details_button_back)
                    .addTarget(R.id.details_root)
                    .addTarget(R.id.product_details_image_back)
                    .addTarget(android.R.id.navigationBarBackground)
                    .addTarget(android.R.id.statusBarBackground))
        }

        window.enterTransition = enterTransition

        // Shared elements use the platform move transition, separately from the slide and fade set
        // used for the other views.
        window.sharedElementEnterTransition = TransitionInflater.from(this).inflateTransition(android.R.transition.move)

        setupBackNavigation()

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // only created on the first launch.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container, SentCardDetailsFragment.newInstance(postcardId))
                    .commit()
        }
    }
}
