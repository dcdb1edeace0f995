/*
 * Shows a full-screen dialog where the user types a redeem code. Tapping the done button shows a
 * loading animation and passes the typed text to the injected presenter. The presenter then calls
 * one of two result methods. On an invalid code the field shows an error and the loading overlay
 * is hidden; on success the parent fragment receives the postcard count and the dialog closes.
 * Injection in onAttach must come before onCreate hands the presenter to manageLifecycleOf, and
 * the parent fragment must implement Callback.
 */
package se.zendeno.postcards.redeemcode.code

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.airbnb.lottie.LottieAnimationView
import com.melsanor.apputils.appcompat.mvp.manageLifecycleOf
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.setupMenu
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.appComponent
import se.zendeno.postcards.redeemcode.code.mvp.RedeemCodeResultView
import se.zendeno.postcards.redeemcode.code.mvp.RedeemCodeView
import se.zendeno.postcards.ui.InputField
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.ThemedDialogFragment

class RedeemCodeSuccessInjectionTarget : ThemedDialogFragment(),
    RedeemCodeResultView {

    private val toolbar: Toolbar by findView(R.id.toolbar)
    private val redeemButton: View by findView(R.id.button_done)
    private val codeField: InputField by findView(R.id.redeem_code_field)
    private val loadingContainer: FrameLayout by findView(R.id.redeem_by_email_loading_container)
    private val loading: LottieAnimationView by findView(R.id.redeem_by_email_loading)

    lateinit var component: RedeemCodeSuccessComponent
    @Inject lateinit var presenter: RedeemCodeView

    /**
     * onViewCreated runs before this, so the dialog window resizes for the keyboard while the host
     * activity window keeps its layout.
     */
    override fun onStart() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        toolbar.setupMenu(R.menu.menu_cancel) {
            // Every menu click returns true, so the click is consumed even when it isn't the
            // cancel item.
            if (it.itemId == R.id.menu_cancel) dismissAllowingStateLoss()
            true
        }

        codeField.setAfterTextChangedListener {
            // Any edit clears the previous error, so a stale message never stays under corrected
            // text.
            codeField.setError(null)
        }

        redeemButton.setOnClickListener {
            // The overlay is removed only by displayRedeemCodeInvalid; on success the dialog is
            // dismissed with it still showing.
            loadingContainer.visibility = View.VISIBLE
            loading.playAnimation()
            presenter.redeem(codeField.text.toString())
        }
    }

    override fun displayRedeemCodeInvalid(error: String?) {
        // A fragment built without newInstance has no arguments, so this falls back to false.
        val fromProfile = arguments?.getBoolean(ARG_FROM_PROFILE) ?: false
        AnalyticsTracker.INSTANCE.trackRedeemCode(fromProfile, false, codeField.text?.toString() ?: "")
        codeField.setError(error ?: resources.getString(R.string.redeem_code_error))
        loadingContainer.visibility = View.GONE
        loading.cancelAnimation()
    }

    override fun displayRedeemedPostcards(count: Int) {
        val fromProfile: Boolean = arguments?.getBoolean(ARG_FROM_PROFILE) ?: false
        // The cast below holds because onCreate already checked that the parent implements
        // Callback.
        AnalyticsTracker.INSTANCE.trackRedeemCode(fromProfile, true, codeField.text.toString())
        (parentFragment as Callback).onRedeemed(count)
        dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so presenter is injected by the time manageLifecycleOf
        // receives it.
        component = DaggerRedeemCodeSuccessComponent.builder()
            .appComponent(context.appComponent())
            .build()
            .also { it.inject(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the full-screen style to apply.
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen)
        manageLifecycleOf(presenter, this)
        // Throws IllegalStateException when there is no parent fragment or it lacks Callback, so
        // misuse fails on creation rather than on a result.
        check(parentFragment is Callback) { "Parent fragment must implement the Callback interface" }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_redeem_code, container, false)

    interface Callback {
        fun onRedeemed(count: Int)
    }

    companion object {
        private const val ARG_FROM_PROFILE = "from_profile"
        /**
         * The flag goes into arguments so it survives fragment recreation and is read back for
         * analytics.
         */
        fun newInstance(fromProfile: Boolean) = RedeemCodeSuccessInjectionTarget().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_FROM_PROFILE, fromProfile)
            }
        }
    }
}
