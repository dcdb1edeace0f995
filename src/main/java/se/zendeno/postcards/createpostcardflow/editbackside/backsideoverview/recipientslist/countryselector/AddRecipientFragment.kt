/*
 * Shows a full-screen dialog for entering or editing a postcard recipient's name, c/o line,
 * street, postal code, city and country. It passes edits and clicks to the injected presenter and
 * draws what the presenter sends back through the RecipientView methods. The retained component is
 * built in onAttach and injects the presenter, which onCreate then hands to
 * PresenterLifecycleManager, so attach must come first. Country choice and the HittaDotSeFragment
 * lookup open as child dialogs whose callbacks land here, and a picked contact arrives through
 * onActivityResult. Two flags record how the data was filled, so a successful save is tracked by
 * source before the parent's Callback is told and the dialog closes.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.ContactsContract
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.setupMenu
import com.melsanor.apputils.appcompat.ui.MenuTintKt
import app.support.RetainedComponentKt
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.getColorPrimary
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.countryselector.CountrySelectorFragment
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.HittaDotSeFragment
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform.RecipientDetailsView
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform.RecipientView
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.parentComponent
import se.zendeno.postcards.data.Country
import se.zendeno.postcards.data.PostalCodeRule
import se.zendeno.postcards.data.Recipient
import se.zendeno.postcards.data.Region
import se.zendeno.postcards.ui.InputField
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.RecipientSource
import se.zendeno.postcards.util.ThemedDialogFragment

/**
 * Requires a parent fragment that implements Callback: onCreate fails fast without one, and
 * exitWithResult casts parentFragment to it.
 */
class AddRecipientFragment :
    ThemedDialogFragment(),
    RecipientView,
    CountrySelectorFragment.Callback,
    HittaDotSeFragment.Callback {
    private val toolbar: Toolbar by findView(R.id.toolbar)

    private val doneButton: View by findView(R.id.button_done)
    private val coordinatorLayout: View by findView(R.id.coordinator_layout)

    private val name: InputField by findView(R.id.full_name)
    private val address: InputField by findView(R.id.address)
    private val postalCode: InputField by findView(R.id.postal_code)
    private val city: InputField by findView(R.id.city)
    private val country: TextView by findView(R.id.country_name)
    private val nameCo: InputField by findView(R.id.co)
    private val flag: ImageView by findView(R.id.flag)
    private val hittaLayout: View by findView(R.id.hitta_layout)
    private val emptyCountry: TextView by findView(R.id.empty_country)

    /**
     * Lazy without locking because it is only read from main-thread UI callbacks, and it needs an
     * attached context the first time it is read.
     */
    private val deleteDialog: AlertDialog by lazy(LazyThreadSafetyMode.NONE) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.add_recipient_delete_title)
            .setMessage(R.string.add_recipient_delete_description)
            .setPositiveButton(R.string.button_delete) { _, _ -> presenter.hideLoading() }
            .setNegativeButton(R.string.button_cancel, null)
            .create()
    }

    private val countryErrorDialog: AlertDialog by lazy(LazyThreadSafetyMode.NONE) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.add_recipient_country_error)
            .setPositiveButton(R.string.button_ok, null)
            .create()
    }

    /**
     * Set by component.inject in onAttach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: RecipientDetailsView

    /**
     * Assigned in onAttach and read by child fragments through the parentComponent extension.
     */
    lateinit var component: CountrySelectorComponent

    /**
     * Set when a contact pick returns OK, and it wins over prefilledFromRecipient when
     * exitWithResult chooses the analytics source.
     */
    private var contactPicked = false

    /**
     * Set when HittaDotSeFragment returns a recipient; a save reports it as
     * RecipientSource.HITTA_SE unless contactPicked is also set.
     */
    private var prefilledFromRecipient = false

    companion object {
        private const val KEY_RECIPIENT = "recipient"
        private const val LOCATION_HITTA_DOT_SE_SEARCH_CODE = 11

        fun newInstance(recipient: Recipient? = null): AddRecipientFragment =
            AddRecipientFragment().apply {
                // -1L marks a new recipient, and onCreate and onAttach both test for it:
                // newInstance() stores -1L and takes the add path, while a recipient with id 42
                // stores 42 and takes the edit path.
                val recipientId = recipient?.id ?: -1L
                arguments = Bundle().apply {
                    putLong(KEY_RECIPIENT, recipientId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen)

        // If arguments are absent the safe call yields null, which is not -1L, so the screen is
        // tracked as edit_recipient.
        if (arguments?.getLong(KEY_RECIPIENT) == -1L) {
            AnalyticsTracker.INSTANCE.trackNamedScreen(requireActivity(), "add_recipient")
        } else {
            AnalyticsTracker.INSTANCE.trackNamedScreen(requireActivity(), "edit_recipient")
        }
        // presenter is already injected here because onAttach runs before onCreate.
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)

        if (parentFragment !is Callback) {
            error("Parent fragment must implement the Callback interface")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is kept across configuration changes
        component = RetainedComponentKt.getRetainedComponent(this, CountrySelectorComponent::class.java.name) {
            parentComponent
                .postcardComponentProvider
                .setCountryId(
                    if (arguments?.getLong(KEY_RECIPIENT) == -1L) {
                        null
                    } else {
                        arguments?.getLong(KEY_RECIPIENT)
                    },
                )
                .build()
        }.also {
            it.inject(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_recipient, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ADJUST_RESIZE shrinks the window above the keyboard, so the lower fields and the done
        // button stay reachable.
        dialog?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        toolbar.setNavigationOnClickListener {
            dismiss()
        }

        // Returning false for any other item leaves it to the default menu handling.
        toolbar.setupMenu(R.menu.menu_add_recipient) { menuItem ->
            if (menuItem.itemId == R.id.menu_contact) {
                pickContact()
                true
            } else {
                false
            }
        }

        view.findViewById<View>(R.id.country).setOnClickListener {
            val value = country.text.toString()
            // A blank label, as when no country is chosen yet, goes to the selector as null rather
            // than as an empty name.
            val currentCountry = if (value.isBlank()) null else value
            // Shown on the child manager: the selector takes its component and Callback from its
            // parent fragment, this dialog.
            CountrySelectorFragment.newInstance(currentCountry).show(childFragmentManager, "CountrySelectorFragment")
        }

        doneButton.setOnClickListener {
            presenter.showLoading()
        }

        // Clips the flag image to the view's outline, so it takes the shape of its background.
        flag.clipToOutline = true

        setupTextWatchers()

        hittaLayout.setOnClickListener {
            HittaDotSeFragment.newInstance().show(childFragmentManager, "HittaDotSeFragment")
        }
    }

    private fun setupTextWatchers() {
        // Each watcher sends the field's current text to the presenter after every edit.
        name.setAfterTextChangedListener { presenter.showZipCode(name.text.toString()) }
        nameCo.setAfterTextChangedListener { presenter.showStreet(nameCo.text.toString()) }
        address.setAfterTextChangedListener { presenter.showPhone(address.text.toString()) }
        postalCode.setAfterTextChangedListener { presenter.showCity(postalCode.text.toString()) }
        city.setAfterTextChangedListener { presenter.showName(city.text.toString()) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reading the lazy properties builds any dialog that was never shown, and dismissing both
        // stops a shown dialog from outliving this view.
        deleteDialog.dismiss()
        countryErrorDialog.dismiss()
    }

    override fun closeEditor() {
        dismiss()
    }

    interface Callback {
        fun onRecipientSaved(recipientId: Long)
        fun onRecipientSaveFailed(recipientId: Long)
    }

    override fun showCountryMissing() {
        countryErrorDialog.show()
    }

    /**
     * Only true changes anything; false returns without removing a delete item that was already
     * added or restoring the title.
     */
    override fun setDeleteVisible(visible: Boolean) {
        if (!visible) {
            return
        }
        toolbar.title = getString(R.string.add_recipient_edit_title)

        // The findItem check stops repeated calls from setting up the delete menu more than once.
        if (toolbar.menu.findItem(R.id.menu_delete) == null) {
            // This listener handles both the delete and the contact items and consumes every
            // click.
            toolbar.setupMenu(R.menu.menu_delete) {
                if (it.itemId == R.id.menu_delete) {
                    deleteDialog.show()
                } else if (it.itemId == R.id.menu_contact) {
                    pickContact()
                }
                true
            }
        }

        // Tints every menu item with the theme's primary colour after the menu may have changed.
        MenuTintKt.tintMenuItems(toolbar.menu, ColorStateList.valueOf(requireContext().getColorPrimary()))
    }

    private fun pickContact() {
        try {
            // The picker lists postal addresses from contacts, and the chosen row's URI returns in
            // onActivityResult under this request code.
            startActivityForResult(
                Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                ),
                LOCATION_HITTA_DOT_SE_SEARCH_CODE,
            )
        } catch (e: ActivityNotFoundException) {
            // A device with no picker activity gets a short Snackbar instead of a crash.
            ErrorReporting.recordException(e)
            Snackbar.make(coordinatorLayout, R.string.error_not_supported_by_device, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this fragment's request code with RESULT_OK and a non-null URI is accepted, so a
        // cancelled pick leaves contactPicked false.
        if (requestCode == LOCATION_HITTA_DOT_SE_SEARCH_CODE && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            contactPicked = true
            presenter.showPhoto(data.data!!)
        }
    }

    /**
     * A failure skips analytics, and both outcomes notify the parent Callback and then dismiss the
     * dialog.
     */
    override fun exitWithResult(recipientId: Long, success: Boolean) {
        if (success) {
            // Source priority is contact pick, then HittaDotSeFragment recipient, else manual;
            // with both flags true it reports CONTACTS.
            AnalyticsTracker.INSTANCE.trackAddRecipient(
                when {
                    contactPicked -> RecipientSource.CONTACTS
                    prefilledFromRecipient -> RecipientSource.HITTA_SE
                    else -> RecipientSource.MANUAL
                },
            )

            (parentFragment as Callback).onRecipientSaved(recipientId)
        } else {
            (parentFragment as Callback).onRecipientSaveFailed(recipientId)
        }
        closeEditor()
    }

    override fun showLoadError() {
        // The Snackbar needs coordinatorLayout, which exists only while the view does, so an error
        // that arrives after onDestroyView is dropped.
        if (view != null) {
            Snackbar.make(coordinatorLayout, R.string.add_recipient_error_failed_to_load_contact, Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    override fun showNameError(error: Boolean) {
        if (error) {
            name.setError(R.string.add_recipient_full_name_error)
        } else {
            name.setError(null)
        }
    }

    override fun showPostalCodeError(error: Boolean) {
        if (error) {
            postalCode.setError(R.string.add_recipient_zip_code_error)
        } else {
            postalCode.setError(null)
        }
    }

    override fun showCityError(error: Boolean) {
        if (error) {
            city.setError(R.string.add_recipient_city_error)
        } else {
            city.setError(null)
        }
    }

    override fun showNameCoError(error: Boolean) {
        if (error) {
            address.setError(R.string.add_recipient_address_error)
        } else {
            address.setError(null)
        }
    }

    /**
     * A null selectedCountry clears the name and the flag and shows the empty-country prompt
     * instead.
     */
    private fun bindCountry(selectedCountry: Country?) {
        country.text = selectedCountry?.name

        val flagIcon = selectedCountry?.flagIcon

        if (flagIcon != null) {
            flag.setImageResource(flagIcon)
        } else {
            flag.setImageDrawable(null)
        }

        // The HittaDotSeFragment lookup is shown only when the country code equals
        // Region.SWEDEN.regionIsoCode, and it is hidden otherwise.
        setHittaLayoutVisible(selectedCountry?.countryCode == Region.SWEDEN.regionIsoCode)

        // A NumericRule country gets a number keyboard, and any other rule or no country gets
        // capitalised postal-address text.
        postalCode.setInputType(
            if (selectedCountry?.postalCodeFormat is PostalCodeRule.NumericRule) {
                InputType.TYPE_CLASS_NUMBER
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            },
        )

        if (selectedCountry == null) {
            flag.isVisible = false
            country.isVisible = false
            emptyCountry.isVisible = true
        } else {
            flag.isVisible = true
            country.isVisible = true
            emptyCountry.isVisible = false
        }
    }

    private fun setHittaLayoutVisible(visible: Boolean) {
        hittaLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The view is updated before the presenter learns of the choice.
     */
    override fun onCountrySelected(country: Country) {
        bindCountry(country)
        presenter.showCountry(country)
    }

    override fun showRecipient(
        fullName: String?,
        co: String?,
        address: String?,
        postalCode: String?,
        city: String?,
        selectedCountry: Country?,
    ) {
        // A null field keeps what is already typed, so partial data does not wipe input, but the
        // country is always rebound, so a null country shows the empty state.
        if (fullName != null) {
            name.setText(fullName)
        }
        if (co != null) {
            nameCo.setText(co)
        }
        if (address != null) {
            this.address.setText(address)
        }
        if (postalCode != null) {
            this.postalCode.setText(postalCode)
        }
        if (city != null) {
            this.city.setText(city)
        }

        bindCountry(selectedCountry)
    }

    /**
     * Overwrites all five text fields but leaves the chosen country unchanged.
     */
    override fun onRecipientSelected(recipient: Recipient) {
        name.setText(recipient.name)
        nameCo.setText(recipient.name2)
        address.setText(recipient.streetAddress)
        postalCode.setText(recipient.postalCode)
        city.setText(recipient.city)
        prefilledFromRecipient = true
    }
}
