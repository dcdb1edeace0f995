/*
 * Shows a full-screen dialog where the user enters an email address to redeem postcards. The
 * submit button shows a loading animation and sends the text to the injected presenter through
 * submitEmail. The presenter answers with showError or showSupportEmail. showError maps the error
 * to a field message and hides the loading overlay. showSupportEmail forwards a string resource id
 * to the parent fragment and closes the dialog. Injection happens in onAttach, before onCreate
 * hands the presenter to manageLifecycleOf and checks that the parent implements Callback.
 */
package se.zendeno.postcards.redeemcode.email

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
import se.zendeno.postcards.redeemcodeflow.email.mvp.RedeemByEmailError
import se.zendeno.postcards.redeemcodeflow.email.mvp.RedeemByEmailPresenterContract
import se.zendeno.postcards.redeemcodeflow.email.mvp.RedeemByEmailView
import se.zendeno.postcards.ui.InputField
import se.zendeno.postcards.util.ThemedDialogFragment

class RedeemByEmailInjectionTarget : ThemedDialogFragment(), RedeemByEmailView {

    private val toolbar by findView<Toolbar>(R.id.toolbar)
    private val emailField by findView<InputField>(R.id.redeem_by_email_field)
    private val button by findView<View>(R.id.redeem_by_email_button)
    private val loadingContainer: FrameLayout by findView(R.id.redeem_by_email_loading_container)
    private val loading: LottieAnimationView by findView(R.id.redeem_by_email_loading)

    /**
     * Kept as a field after onAttach injects this fragment through it.
     */
    lateinit var component: RedeemByEmailInstructionsComponent

    @Inject
    lateinit var presenter: RedeemByEmailPresenterContract

    /**
     * Runs after onViewCreated, so the host activity window does not resize for the keyboard,
     * while the dialog window keeps its own resize mode.
     */
    override fun onStart() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onStart()
    }

    override fun showError(error: RedeemByEmailError) {
        // Each enum value maps to a string resource. EMAIL_HAS_NO_POSTCARDS and UNKNOWN show the
        // same message.
        when (error) {
            RedeemByEmailError.EMAIL_HAS_NO_POSTCARDS -> emailField.setError(R.string.redeem_by_email_error_no_postcards_connected)
            RedeemByEmailError.EMAIL_INVALID -> emailField.setError(R.string.redeem_by_email_error_enter_valid_email)
            RedeemByEmailError.UNKNOWN -> emailField.setError(R.string.redeem_by_email_error_no_postcards_connected)
        }
        loadingContainer.visibility = View.GONE
        loading.cancelAnimation()
    }

    /**
     * The loading overlay is not hidden here because the dialog is dismissed. The cast holds
     * because onCreate checked the parent.
     */
    override fun showSupportEmail(resId: Int) {
        (parentFragment as RedeemByEmailInjectionTarget.Callback).onRedeemed2(resId)
        // A result that arrives after the host state is saved (before onStop on API 27 and
        // lower) still dismisses, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        toolbar.setupMenu(R.menu.menu_cancel) {
            if (it.itemId == R.id.menu_cancel) dismiss()
            true
        }

        // Any edit clears the shown error, so a message from the last submit disappears as the
        // user corrects the address.
        emailField.setAfterTextChangedListener {
            emailField.setError(null)
        }

        button.setOnClickListener {
            loadingContainer.visibility = View.VISIBLE
            loading.playAnimation()
            presenter.submitEmail(emailField.text.toString())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // onAttach precedes onCreate, so presenter is set before manageLifecycleOf uses it.
        component = DaggerRedeemByEmailInstructionsComponent.builder()
            .appComponent(context.appComponent())
            .build()
            .also { it.inject(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen)
        manageLifecycleOf(presenter, this)
        // Fails with IllegalStateException when the fragment is not nested in a parent
        // implementing Callback.
        check(parentFragment is RedeemByEmailInjectionTarget.Callback) { "Parent fragment must implement the Callback interface" }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_redeem_by_email, container, false)

    interface Callback {
        fun onRedeemed2(resId: Int)
    }

    companion object {
        /**
         * Takes no arguments, so nothing needs to survive recreation beyond the parent's Callback.
         */
        fun newInstance() = RedeemByEmailInjectionTarget()
    }
}
