/*
 * Shows a full-screen dialog of selectable regions and passes the chosen one to its parent
 * fragment. onAttach injects the settings and locale helper, onCreate requires the parent to
 * implement Callback, and onViewCreated fills the list with the current region flagged. A row
 * click reports that row's region to the parent and then dismisses the dialog.
 */
package se.zendeno.postcards.profile.languageandregion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.ItemClickListener
import app.support.LocaleHelper
import com.melsanor.apputils.appcompat.ui.findView
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.appComponent
import se.zendeno.postcards.data.Region
import se.zendeno.postcards.preferences.Settings
import se.zendeno.postcards.util.ThemedDialogFragment

class SelectRegionFragment : ThemedDialogFragment() {

    @Inject lateinit var preferences: Settings
    @Inject lateinit var localeHelper: LocaleHelper

    private val regions by findView<RecyclerView>(R.id.languages)
    private val toolbar by findView<Toolbar>(R.id.toolbar)

    /**
     * Built on first use in onViewCreated, after onAttach has injected both dependencies; the
     * adapter gets the override locale when one is set, otherwise the helper's fallback locale.
     */
    private val adapterLazy by lazy(LazyThreadSafetyMode.NONE) {
        RegionAdapter(requireContext(), preferences.overrideLocale ?: localeHelper.fallbackLocale)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.title = getString(R.string.language_and_region_region)
        toolbar.setNavigationOnClickListener {
            // While isBackNavigationBlocked is true, the toolbar's navigation click does nothing
            // and the dialog stays open.
            if (!isBackNavigationBlocked) {
                dismiss()
            }
        }

        regions.adapter = adapterLazy

        // Every region except FINLAND becomes an item, and the flag is true only for the region
        // that findRegion returns for the saved ISO code and the effective locale. Because that is
        // one value compared against distinct enum constants, at most one item is flagged;
        // findRegion is called again for each region.
        val regionItems = Region
                .values()
                .filter { it != Region.FINLAND } // Finland is not offered for selection
                .map { region ->
                    RegionAdapter.RegionItem(
                            region,
                            region == Region.findRegion(
                                    preferences.regionIsoCode,
                                    preferences.overrideLocale ?: localeHelper.fallbackLocale
                            )
                    )
                }

        adapterLazy.setRegions(regionItems)
        adapterLazy.setDefaultClickListener(object : ItemClickListener<RegionAdapter.RegionViewHolder> {
            override fun onItemClicked(holder: RegionAdapter.RegionViewHolder) {
                holder as RegionAdapter.RegionViewHolder
                (parentFragment as Callback).onRegionSelected(holder.region)
                dismiss()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_select_language, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection happens in onAttach so preferences and localeHelper are set before onCreate
        // and onViewCreated read them.
        SelectRegionComponent
                .builder()
                .appComponent(context.appComponent())
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen)

        // Throws IllegalStateException as soon as the dialog is created under a parent without
        // Callback, instead of failing later on the first click.
        check(parentFragment is Callback) {
            "Parent fragment must implement the Callback interface"
        }
    }

    interface Callback {
        fun onRegionSelected(region: Region)
    }

    companion object {
        fun create(): SelectRegionFragment = SelectRegionFragment()
    }
}
