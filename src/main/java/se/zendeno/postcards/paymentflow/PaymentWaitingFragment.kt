/*
 * Shows a full-screen, non-cancelable dialog with a loading animation while a payment is being
 * processed. newInstance stores optional title and subtitle resource ids and a top-close flag in
 * the arguments, and onViewCreated reads them back. showError switches the dialog to its failure
 * state: it logs the failure to analytics, shows localized error texts, stops the spinner and
 * reveals the close button. Every close action calls finishWithResult(false) on the host activity
 * and then dismisses the dialog, so the host must implement PaymentFlowView.
 */
package se.zendeno.postcards.paymentflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.melsanor.apputils.appcompat.ui.ViewBindingKt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.zendeno.postcards.common.extensions.withCorrectLocale
import se.zendeno.postcards.data.PaymentOptionName
import se.zendeno.postcards.network.postcardsapi.PaymentDeclinedException
import se.zendeno.postcards.paymentflow.mvp.PaymentFlowView
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.ErrorMessageMapper
import se.zendeno.postcards.util.ThemedDialogFragment
import se.brarafen.riktigavykort.R

class PaymentWaitingFragment : ThemedDialogFragment() {
    private val binding by ViewBindingKt.viewBinding(this, BindingFunction.instance, -1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext().withCorrectLocale()
        // -1 is the default from newInstance and means the title text in the layout stays as it
        // is.
        arguments?.getInt(TITLE_KEY)?.let {
            if (it != -1) {
                binding.title.text = context.getString(it)
            }
        }

        arguments?.getInt(TITLE_SUBTITLE_KEY)?.let {
            if (it != -1) {
                binding.titleDescription.text = context.getString(it)
            }
        }

        arguments?.getBoolean(SHOW_TOP_CLOSE_BUTTON)?.let {
            if (it) {
                // After a delay, offer a toolbar close action unless the close button is already shown
                viewLifecycleOwner.lifecycleScope.launch {
                    // The wait is 10000 ms, or ten seconds. The coroutine belongs to the view
                    // lifecycle, so it is cancelled if the view is destroyed first.
                    delay(10000)
                    // If showError has already shown the close button, the toolbar stays hidden,
                    // so only one close control appears.
                    if (binding.closeButton.visibility != View.VISIBLE) {
                        binding.toolbar.visibility = View.VISIBLE
                        binding.toolbar.setNavigationOnClickListener {
                            (activity as PaymentFlowView).finishWithResult(false)
                            dismiss()
                        }
                    }
                }
            }
        }

        // Reports an unsuccessful result to the host and then dismisses the dialog.
        binding.closeButton.setOnClickListener {
            (activity as PaymentFlowView).finishWithResult(false)
            dismiss()
        }

        binding.loadingIndicator.playAnimation()
    }

    /**
     * Analytics gets the English description of the error. It also gets the decline reason name,
     * but only for a PaymentDeclinedException; for other errors that value is null.
     */
    fun showError(
        error: Throwable,
        paymentOptionName: PaymentOptionName?,
    ) {
        AnalyticsTracker.INSTANCE.trackPaymentFailed(
            ErrorMessageMapper.INSTANCE.getEnglishErrorDescription(requireContext(), error).toString(),
            paymentOptionName,
            (error as? PaymentDeclinedException)?.reason?.name
        )

        // Text shown to the user comes from the locale-adjusted context, unlike the analytics call
        // above, which uses the plain context.
        val context = requireContext().withCorrectLocale()
        val errorDescription = ErrorMessageMapper.INSTANCE.getErrorDescription(context, error)

        binding.title.text = ErrorMessageMapper.INSTANCE.getErrorTitle(context, error)
        binding.titleDescription.text = errorDescription

        binding.loadingIndicator.visibility = View.INVISIBLE
        binding.loadingIndicator.cancelAnimation()
        binding.errorIcon.visibility = View.VISIBLE

        // Show close button
        binding.closeButton.visibility = View.VISIBLE
        // Hiding the toolbar also removes a delayed toolbar close action that was shown earlier,
        // so the close button is the only way out.
        binding.toolbar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen)
        // Back presses cannot dismiss the dialog, so it closes only through the close actions that
        // report a result.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout that ErrorBinding binds, so the waiting state and the error state
        // share one view tree.
        return inflater.inflate(R.layout.error, container, false)
    }

    companion object {

        /**
         * With the defaults, the layout texts are kept and no delayed toolbar is offered. For
         * example, newInstance(showTopClose = true) offers the toolbar close after ten seconds.
         */
        fun newInstance(
            title: Int = -1,
            subTitle: Int = -1,
            showTopClose: Boolean = false
        ) = PaymentWaitingFragment().also {
            val bundle = Bundle().apply {
                putInt(TITLE_KEY, title)
                putInt(TITLE_SUBTITLE_KEY, subTitle)
                putBoolean(SHOW_TOP_CLOSE_BUTTON, showTopClose)
            }
            it.arguments = bundle
        }

        private const val TITLE_KEY = "title"
        private const val TITLE_SUBTITLE_KEY = "sub-title"
        private const val SHOW_TOP_CLOSE_BUTTON = "show-top-close"
    }
}
