/*
 * Shows a full-screen dialog listing countries that the user can narrow down by typing and pick
 * from with a tap. On attach a retained component is built from the parent component, seeded with
 * the preselected country name from the arguments, and injects the presenter. The presenter pushes
 * lists back through showCountries into the adapter, while text edits go to it as filters. A
 * tapped row is handed to the parent fragment's Callback before the dialog closes, which is why
 * onCreate insists that the parent implements Callback.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.countryselector

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.support.RetainedComponentKt
import app.recycler.notify.ItemClickListener
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter.CountryListPresenter
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter.CountryListView
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.parentComponent
import se.zendeno.postcards.data.Country
import se.zendeno.postcards.util.ThemedDialogFragment

/**
Dialog to choose countries from a list of available ones.

- Make sure to implement the [Callback] interface in your calling Fragment
 */
class CountrySelectorFragment : ThemedDialogFragment(), CountryListView {
    /**
     * Injected in onAttach, so it is already set when onCreate hands it to
     * PresenterLifecycleManager; being lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var presenter: CountryListPresenter

    private val recyclerView: RecyclerView by findView(R.id.countries)
    private val countryFilter: EditText by findView(R.id.search_for_country)
    private val close: View by findView(R.id.close)

    /**
     * Built on first access, which happens in onViewCreated while the fragment is attached, so
     * requireContext succeeds; NONE skips synchronisation, so the adapter must only be touched
     * from one thread.
     */
    private val adapter by lazy(NONE) {
        CountryAdapter(requireContext())
    }

    companion object Factory {

        /**
         * @param selectedCountryName is an optional parameter that tells which country should be preselected
         */
        fun newInstance(selectedCountryName: String?): CountrySelectorFragment {
            val fragment = CountrySelectorFragment()

            // This key must match the one read in onAttach; a null name is stored as is and
            // reaches setCountryName as null.
            fragment.arguments = Bundle().apply {
                putString("selected-country-name", selectedCountryName)
            }

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        close.setOnClickListener {
            dismiss()
        }

        recyclerView.adapter = adapter

        // Every edit sends the whole current text of the field to the presenter as the filter, not
        // just the changed characters.
        countryFilter.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.setFilter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        adapter.setDefaultClickListener(object : ItemClickListener<CountryAdapter.CountryViewHolder> {
            override fun onItemClicked(holder: CountryAdapter.CountryViewHolder) {
                val countrySelected = holder as CountryAdapter.CountryViewHolder
                (parentFragment as Callback).onCountrySelected(countrySelected.country)
                dismiss()
            }
        })
    }

    override fun showCountries(countries: List<CountryAdapter.CountryItem>) {
        adapter.setCountries(countries)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The class name of CountryListComponent is the key for the retained component; the lambda
        // builds one from the parent component with the preselected name from the arguments, and
        // the result injects this fragment.
        RetainedComponentKt.getRetainedComponent(this, CountryListComponent::class.java.name) {
            parentComponent()
                .countryListBuilder
                .setCountryName(arguments?.getString("selected-country-name"))
                .build()
        }.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No frame plus the full-screen overlay theme makes the dialog cover the screen without
        // the default dialog frame.
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen)

        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)

        // Fails fast with IllegalStateException when the parent fragment is missing or not a
        // Callback, instead of a ClassCastException later when a row is tapped.
        check(parentFragment is Callback) { "Parent fragment must implement the Callback interface" }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_country_selector, container, false)
    }

    interface Callback {
        fun onCountrySelected(country: Country)
    }
}
