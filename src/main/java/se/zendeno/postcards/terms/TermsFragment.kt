/*
 * Shows terms and conditions as a full-screen dialog fragment whose rows come from TermsAdapter,
 * and tells the parent fragment when the user accepts. onAttach builds or reuses a retained
 * component that injects the presenter before onCreate hands the presenter to manageLifecycleOf.
 * The presenter then calls showTerms and setEditMode through the TermsView interface. While the
 * view exists, two endless bounce animations hint that there is more to scroll. A fade removes
 * that hint on the first scroll, and it is hidden at once when the loaded list cannot scroll down.
 * Accept and link taps go through click listeners registered on the adapter by view id.
 */
package se.zendeno.postcards.terms

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.RetainedComponentKt
import app.recycler.notify.DividerDecoration
import app.recycler.notify.ItemClickListener
import com.melsanor.apputils.appcompat.mvp.manageLifecycleOf
import com.melsanor.apputils.appcompat.ui.CompatInterpolator
import com.melsanor.apputils.appcompat.ui.findView as bindView
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.cache.data.TermsMode
import se.zendeno.postcards.cartflow.checkoutadapter.parentComponent
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.data.PostcardInfoContent
import se.zendeno.postcards.terms.mvp.TermsPresenter
import se.zendeno.postcards.terms.mvp.TermsView
import se.zendeno.postcards.util.ThemedDialogFragment

class TermsFragment : ThemedDialogFragment(), TermsView {

    /**
     * The parent fragment must implement this, which onCreate checks; it is called only when terms
     * that were not yet accepted are accepted.
     */
    interface Callback {
        fun onTermsAccepted()
    }

    /**
     * Set in onAttach, and it must be set before onCreate reads it.
     */
    @Inject lateinit var presenter: TermsPresenter

    private val scrollDownArrowWrapper: View by bindView(R.id.scroll_down_arrow_wrapper)
    private val scrollDownText: View by bindView(R.id.scroll_down_text)
    private val declineButton: TextView by bindView(R.id.decline_terms_and_conditions)
    private val recyclerView: RecyclerView by bindView(R.id.recycler_view)

    /**
     * Makes the fade-out run at most once per fragment instance.
     */
    private var scrollHidden = false

    /**
     * Created on first access, from onViewCreated on the main thread, so no locking is used.
     */
    private val adapter: TermsAdapter by lazy(LazyThreadSafetyMode.NONE) { TermsAdapter(requireContext()) }

    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // no op.
        }
    }

    private fun hideScrollDownText() {
        if (!scrollHidden) {
            // Only alpha is animated, so the wrapper stays VISIBLE and keeps its space after it
            // fades out.
            scrollDownArrowWrapper.animate().setDuration(COLLAPSE_DURATION).alpha(0f)
            scrollHidden = true
        }
    }

    private lateinit var scrollDownTextAnimator: ObjectAnimator
    private lateinit var scrollDownArrowAnimator: ObjectAnimator

    /**
     * Both animators start as soon as they are created; onDestroyView needs both fields set before
     * it runs.
     */
    private fun startScrollAnimations() {
        scrollDownTextAnimator = scrollDownText.createBounceAnimator(dp2px(requireContext().resources, 2f))
        scrollDownArrowAnimator = scrollDownArrowWrapper.createBounceAnimator(dp2px(requireContext().resources, 4f))
    }

    /**
     * Moves the view between 0 and height pixels: 1000 ms down, then 1000 ms back because of
     * REVERSE, repeating with no end.
     */
    private fun View.createBounceAnimator(height: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, height).apply {
            duration = BOUNCE_UP_DOWN_DURATION
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = CompatInterpolator.instance
            start()
        }
    }

    private fun hideArrowIfNotScrollable() {
        // Waits for a layout pass so canScrollVertically reflects the rows just set, not the
        // earlier empty list.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at the start so the check runs once, not on every later layout.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Direction 1 means downward: when the content already fits, the arrow is removed
                // outright rather than faded.
                if (!recyclerView.canScrollVertically(1)) scrollDownArrowWrapper.visibility = View.GONE
            }
        })
    }

    /**
     * The animators repeat without end, so they are cancelled here, along with any running fade,
     * before the view goes away.
     */
    override fun onDestroyView() {
        scrollDownTextAnimator.cancel()
        scrollDownArrowAnimator.cancel()
        scrollDownArrowWrapper.animate().cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.adapter = adapter
        // This placeholder is replaced below by the dismiss listener, since a view keeps only its
        // last click listener.
        declineButton.setOnClickListener(NoOpClickListener)

        // The divider settings apply to all rows; the holders' getDividerType values are read by
        // code not defined in these files.
        recyclerView.addItemDecoration(
            DividerDecoration(
                requireContext(),
                DividerDecoration.FixedDividerDelegate(0)
            ).apply {
                setDividerColor(requireContext().getThemeColor(R.attr.colorDivider))
                setDrawOver(true)
                setDividerSize(1f, 1)
                setStartInset(8f, 1)
                setEndInset(8f, 1)
            }
        )

        startScrollAnimations()

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any vertical movement counts, in either direction, even 1 pixel.
                if (dy != 0) {
                    hideScrollDownText()
                }
            }
        })

        declineButton.setOnClickListener { dismiss() }
        // Only an AcceptButtonViewHolder reacts; the casts of parentFragment rely on the check in
        // onCreate.
        adapter.setClickListenerForId(R.id.accept, object : ItemClickListener<TermsAdapter.TermsViewHolder> {
            override fun onItemClicked(holder: TermsAdapter.TermsViewHolder) {
                holder as TermsAdapter.TermsViewHolder
                when (holder) {
                    is TermsAdapter.TermsViewHolder.AcceptButtonViewHolder ->
                        if (holder.isAccepted()) {
                            dismiss()
                        } else {
                            (parentFragment as Callback).onTermsAccepted()
                            dismiss()
                        }
                    else -> Unit
                }
            }
        })
        // Opens the URL the tapped LinkViewHolder was last bound with, in another app.
        adapter.setClickListenerForId(R.id.link, object : ItemClickListener<TermsAdapter.TermsViewHolder> {
            override fun onItemClicked(holder: TermsAdapter.TermsViewHolder) {
                holder as TermsAdapter.TermsViewHolder
                if (holder is TermsAdapter.TermsViewHolder.LinkViewHolder) {
                    try {
                        // If the fragment is no longer attached, activity is null and the tap does
                        // nothing.
                        activity?.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(holder.getLinkUrl()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: ActivityNotFoundException) {
                        // No app can handle the URL: it is logged and reported, and the user sees
                        // a long snackbar with the error text.
                        timber.log.Timber.e("Failed to open %s", holder.getLinkUrl())
                        ErrorReporting.recordException(e)
                        Snackbar.make(view.findViewById(R.id.root_view), R.string.terms_link_error, Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            }
        })
    }

    /**
     * The scrollability check is queued after the new sections are set, so it measures them.
     */
    override fun showTerms(terms: PostcardInfoContent) {
        adapter.setSections(terms.items)
        hideArrowIfNotScrollable()
    }

    /**
     * true shows the decline button and false removes it from layout.
     */
    override fun setEditMode(boolean: Boolean) {
        declineButton.visibility = if (boolean) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keyed by class name; the builder lambda only runs when no retained component exists yet.
        // A missing argument falls back to false, which gives VIEW mode.
        RetainedComponentKt.getRetainedComponent(this, javaClass.name) {
            parentComponent()
                .builder()
                .setTermsMode(if (arguments?.getBoolean(ARG_TERMS_MODE, false) == true) TermsMode.EDIT else TermsMode.VIEW)
                .build()
        }.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen)
        // Relies on onAttach having injected presenter already.
        manageLifecycleOf(presenter, this)
        // Fails fast on creation instead of at the first accept tap.
        check(parentFragment is Callback) { "Parent fragment must implement the Callback interface" }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_terms_and_conditions, container, false)
    }

    companion object {

        private const val BOUNCE_UP_DOWN_DURATION = 1000L
        private const val COLLAPSE_DURATION = 400L
        private const val ARG_TERMS_MODE = "terms-mode"

        /**
         * The flag is stored in arguments so onAttach can read it again after the fragment is
         * recreated.
         */
        fun newInstance(editMode: Boolean): TermsFragment {
            return TermsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_TERMS_MODE, editMode)
                }
            }
        }
    }
}
