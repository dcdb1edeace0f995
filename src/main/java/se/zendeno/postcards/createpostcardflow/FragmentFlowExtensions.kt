/*
 * These helpers let a fragment reach its host CreatePostcardFlowActivity's presenter and
 * component. Each one casts the fragment's activity, so calling it from another host throws.
 */
@file:JvmName("FragmentFlowExtensions")

package se.zendeno.postcards.createpostcardflow

import android.view.View
import androidx.fragment.app.Fragment

fun <T : Fragment> T.goBack() {
    // Back presses are ignored while the loading overlay is showing.
    if ((activity as CreatePostcardFlowActivity).loadingContainer.visibility == View.VISIBLE) {
        return
    }

    (activity as CreatePostcardFlowActivity).presenter.onDone()
}

fun <T : Fragment> T.cancelFlow() {
    val createPostcardFlowActivity = activity as CreatePostcardFlowActivity
    createPostcardFlowActivity.presenter.onClose()
}

fun <T : Fragment> T.parentComponent(): CreatePostcardFlowComponent {
    return (activity as CreatePostcardFlowActivity).component
}
