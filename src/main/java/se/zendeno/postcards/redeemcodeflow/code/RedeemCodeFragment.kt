/*
 * Shows a full-screen dialog where the user enters a promotion code, and reports the outcome to
 * its parent fragment through Callback. Injection happens in onAttach. onCreate then hands the
 * injected presenter to manageLifecycleOf and checks that the parent implements Callback. Clicking
 * redeem starts a loading animation and passes the raw text to the presenter, which answers
 * through the RedeemCodeView methods. showPromotionError and showLoginNeededAlert stop the
 * animation and keep the dialog open, while finishWithResult tells the parent and dismisses. When
 * login is needed, the login activity's result code is passed back to the presenter through
 * setAccountCreated.
 */
package se.zendeno.postcards.redeemcodeflow.code

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.result.contract.ActivityResultContracts

import se.zendeno.postcards.util.ThemedDialogFragment

import com.melsanor.apputils.appcompat.ui.setupMenu
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import se.zendeno.postcards.appComponent

import injection.DaggerRedeemCodeComponent
import injection.RedeemCodeComponent

import javax.inject.Inject

import com.melsanor.apputils.appcompat.mvp.manageLifecycleOf

import redeemcode.RedeemCodePresenter
import redeemcode.RedeemCodeView

import se.brarafen.riktigavykort.R
import se.zendeno.postcards.login.LoginActivity
import se.zendeno.postcards.redeemcodeflow.code.mvp.PromotionCodeError
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.LoginOrigin

class RedeemCodeFragment : ThemedDialogFragment(), RedeemCodeView {

    lateinit var component: RedeemCodeComponent

    @Inject
    lateinit var presenter: RedeemCodePresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Bound from the fragment's root view through RedeemCodeBindFunction, and read only from
     * onViewCreated and the view callbacks that follow it.
     */
    private val binding by viewBinding(RedeemCodeBindFunction)

    // Result codes returned by the login flow
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            // 1001 maps to setAccountCreated(false), so the presenter treats it as a plain login
            // and refetches the price when it is next started. A result code not listed here, such
            // as a cancelled login, leaves the dialog as it is.
            1001 -> {
                presenter.setAccountCreated(false)
            }
            1002 -> {
                presenter.setAccountCreated(true)
            }
            // This code reports ERROR to the parent and closes the dialog without involving the
            // presenter.
            6666 -> {
                (parentFragment as Callback).redeemedCode(Callback.Result.ERROR)
                dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before onCreate, which reads the injected analytics and presenter; the lateinit
        // fields would throw if read before this.
        component = DaggerRedeemCodeComponent.builder().parentComponent(context.appComponent()).build()
        component.inject(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        analytics.trackNamedScreen(activity, "checkout_add_code")

        // setStyle has to be called before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen)

        manageLifecycleOf(presenter, this)

        // Every later (parentFragment as Callback) cast relies on this check, so a fragment hosted
        // without a Callback parent fails here rather than on its first result.
        if (parentFragment !is Callback) {
            throw IllegalStateException("Parent fragment must implement the Callback interface")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_redeem_code, container, false)

    override fun onStart() {
        val hostActivity = activity

        // This sets the host activity's window, not the dialog's, so the screen behind the dialog
        // is not resized when the keyboard opens; it is reapplied on each start.
        hostActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog's own window does resize, so its content shrinks to the space the keyboard
        // leaves.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // Only the cancel item dismisses, but the listener returns true for every item, marking
        // any click as handled.
        binding.toolbar.setupMenu(R.menu.menu_cancel) {
            if (it.itemId == R.id.menu_cancel) {
                dismiss()
            }
            true
        }

        // Clearing the error on each edit removes the message from a failed attempt as soon as the
        // user types.
        binding.codeInput.setAfterTextChangedListener {
            binding.codeInput.setError(null)
        }

        // The loading state stays on until the presenter calls back. The text is sent unchecked
        // because the presenter does the validation.
        binding.redeemButton.setOnClickListener {
            binding.progress.visibility = View.VISIBLE
            binding.loading.playAnimation()
            presenter.redeemCode(binding.codeInput.text.toString())
        }
    }

    override fun showPromotionError(promotionCodeError: PromotionCodeError) {
        binding.codeInput.error = when (promotionCodeError) {
            PromotionCodeError.INVALID -> resources.getString(R.string.redeem_code_error)
            PromotionCodeError.ALREADY_USED -> resources.getString(R.string.redeem_code_error_already_used)
            PromotionCodeError.NOT_APPLICABLE_TO_A4 -> resources.getString(R.string.redeem_code_error_not_applicable_for_a4)
        }
        // The dialog stays open after an error, so the loading state is reset to allow another
        // attempt.
        binding.progress.visibility = View.GONE
        binding.loading.cancelAnimation()
    }

    override fun showLoginNeededAlert() {
        binding.progress.visibility = View.GONE
        binding.loading.cancelAnimation()
        // Cancel reports FAILED_NEED_LOGIN and closes the dialog. Log in starts the login activity
        // through activityResultLauncher, whose result code decides what happens next.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.redeem_code_needs_login_alert_title)
            .setMessage(R.string.redeem_code_needs_login_alert_message)
            .setNegativeButton(R.string.button_cancel) { _, _ ->
                analytics.trackLoginSkip(LoginOrigin.CHECKOUT)
                (parentFragment as Callback).redeemedCode(Callback.Result.FAILED_NEED_LOGIN)
                dismiss()
            }
            .setPositiveButton(R.string.button_log_in) { _, _ ->
                analytics.trackLoginAttempt(LoginOrigin.CHECKOUT)
                val loginIntent = LoginActivity.createIntent(requireContext(), origin = LoginOrigin.CHECKOUT)
                activityResultLauncher.launch(loginIntent)
            }
            .show()
    }

    /**
     * code is passed through unchanged: the presenter sends the price's remaining amount for a
     * remainder result, and the default 0 otherwise.
     */
    override fun finishWithResult(result: Callback.Result, code: Int) {
        (parentFragment as Callback).redeemedCode(result, code)
        dismiss()
    }

    companion object {
        fun create(): RedeemCodeFragment = RedeemCodeFragment()
    }

    interface Callback {
        fun redeemedCode(result: Result, code: Int = 0)
        enum class Result { ERROR, FAILED_NEED_LOGIN, SUCCESS, SUCCESS_LOGGED_IN, SUCCESS_ACCOUNT_CREATED }
    }
}
