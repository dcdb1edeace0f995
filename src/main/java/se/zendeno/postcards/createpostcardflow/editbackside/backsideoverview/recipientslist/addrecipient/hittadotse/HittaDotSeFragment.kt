/*
 * Lets the user search for recipients in a full-screen dialog and returns the chosen one to the
 * parent fragment. onAttach obtains a retained SearchMembersInjector that injects the presenter,
 * onCreate registers the presenter with PresenterLifecycleManager, and onViewCreated wires the
 * search field, the list and the close button. Each query change goes to the presenter, which
 * answers through the SearchView methods: showLoading toggles the spinner, while showRecipients,
 * showNoQuery and showError switch between the list and the error layout. Tapping a recipient
 * calls the parent's Callback and dismisses the dialog.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.support.RetainedComponentKt
import app.recycler.notify.ItemClickListener
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.ui.hideSoftInputMethod
import java.io.IOException
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search.SearchPresenter
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search.SearchView
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.parentComponent
import se.zendeno.postcards.data.Recipient
import se.zendeno.postcards.util.ThemedDialogFragment

class HittaDotSeFragment : ThemedDialogFragment(), SearchView {
    private val recipientsList: RecyclerView by findView(R.id.recipients)
    private val hittaSearch: EditText by findView(R.id.search_hitta)
    private val closeButton: View by findView(R.id.close)
    private val errorView: View by findView(R.id.error_layout)
    private val errorTitle: TextView by findView(R.id.error_title)
    private val errorDescription: TextView by findView(R.id.error_description)
    private val spinner: View by findView(R.id.spinner)

    /**
     * Assigned in onAttach; being lateinit, reading it before then throws.
     */
    lateinit var component: SearchMembersInjector

    /**
     * Injected through component in onAttach, before onCreate registers it with
     * PresenterLifecycleManager.
     */
    @Inject
    lateinit var presenter: SearchPresenter

    /**
     * Created on first access in onViewCreated, when a context is available; NONE means no
     * locking.
     */
    private val adapter: RecipientsAdapter by lazy(NONE) {
        RecipientsAdapter(requireContext())
    }

    override fun showRecipients(recipients: List<Recipient>) {
        // An empty result shows the empty message in the error layout rather than an empty list;
        // the adapter keeps its previous items, but the list is hidden.
        if (recipients.isEmpty()) {
            showErrorMessage(R.string.hitta_dot_se_empty_title, R.string.hitta_dot_se_empty_description)
        } else {
            adapter.submitRecipients(recipients)
            recipientsList.isVisible = true
            errorView.isVisible = false
        }
    }

    /**
     * Keeps the error layout and the list mutually exclusive: showing a message hides the list,
     * and showRecipients or showNoQuery turn it back.
     */
    private fun showErrorMessage(@StringRes errorTitle: Int, @StringRes errorDescription: Int) {
        this.errorTitle.setText(errorTitle)
        this.errorDescription.setText(errorDescription)
        errorView.isVisible = true
        recipientsList.isVisible = false
    }

    /**
     * Only the spinner is touched, so loading shows on top of whatever the list or error layout
     * currently displays.
     */
    override fun showLoading(showLoading: Boolean) {
        spinner.isVisible = showLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resize mode shrinks the dialog window when the keyboard opens, so results stay visible
        // above it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        recipientsList.adapter = adapter
        // Disable item animations
        recipientsList.itemAnimator = null

        hittaSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.onQueryChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Focus goes to the search field as soon as the dialog opens so the user can type right
        // away.
        hittaSearch.requestFocus()
        hittaSearch.setOnEditorActionListener { textView, actionId, _ ->
            when (actionId) {
                // Done re-sends the current text, already sent by afterTextChanged on the last
                // edit, and hides the keyboard; returning true consumes the action, while any
                // other action returns false to keep default handling.
                EditorInfo.IME_ACTION_DONE -> {

                    presenter.onQueryChanged(textView.text.toString())
                    hittaSearch.hideSoftInputMethod()

                    true
                }
                else -> false
            }
        }

        adapter.setDefaultClickListener(object : ItemClickListener<RecipientsAdapter.RecipientViewHolder> {
            override fun onItemClicked(holder: RecipientsAdapter.RecipientViewHolder) {
                val recipientHolder = holder as RecipientsAdapter.RecipientViewHolder
                (parentFragment as Callback).onRecipientSelected(recipient = recipientHolder.recipient)
                dismiss()
            }
        })

        closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Resets to an empty but visible list with no spinner and no error layout.
     */
    override fun showNoQuery() {
        spinner.isVisible = false
        errorView.isVisible = false
        recipientsList.isVisible = true
        adapter.submitRecipients(listOf())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The lambda builds the injector from the parent component's searchBuilder, keyed by the
        // injector's class name; the result is kept in component and then injects this fragment.
        component = RetainedComponentKt.getRetainedComponent(this, SearchMembersInjector::class.java.name) {
            parentComponent().searchBuilder.create()
        }.apply {
            inject(this@HittaDotSeFragment)
        }
    }

    override fun showError(error: Throwable) {
        // Any IOException, subclasses included, gets the network message; every other error gets
        // the generic one.
        if (error is IOException) {
            showErrorMessage(R.string.hitta_dot_se_error_network, R.string.hitta_dot_se_error_network_description)
        } else {
            showErrorMessage(R.string.hitta_dot_se_error, R.string.hitta_dot_se_error_description)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen)
        // Here the parent check runs before the presenter is registered, so a wrong parent fails
        // before lifecycle management starts.
        check(parentFragment is Callback) { "Parent fragment must implement the Callback interface" }

        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_hitta_dot_se, container, false)
    }

    interface Callback {
        fun onRecipientSelected(recipient: Recipient)
    }

    companion object Factory {
        fun newInstance() = HittaDotSeFragment()
    }
}
