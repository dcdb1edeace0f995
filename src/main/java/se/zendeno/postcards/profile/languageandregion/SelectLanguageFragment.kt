/*
 * Shows a full-screen dialog listing languages and reports the user's pick to its parent fragment.
 * Settings and LocaleHelper are injected in onAttach. onCreate sets the dialog style and checks
 * that the parent implements Callback. onViewCreated fills the list with a system-language entry
 * followed by the fixed languages, and a tap passes the item's language to the parent's
 * onLanguageSelected before dismissing the dialog.
 */
package se.zendeno.postcards.profile.languageandregion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.support.LocaleHelper
import com.melsanor.apputils.appcompat.ui.findView
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.appComponent
import se.zendeno.postcards.data.Language
import se.zendeno.postcards.preferences.Settings
import se.zendeno.postcards.util.ThemedDialogFragment

class SelectLanguageFragment : ThemedDialogFragment() {

    @Inject lateinit var preferences: Settings
    @Inject lateinit var localeHelper: LocaleHelper

    private val languages by findView<RecyclerView>(R.id.languages)
    private val toolbar by findView<Toolbar>(R.id.toolbar)

    /**
     * Built lazily on first use in onViewCreated, when requireContext() is valid. No locking is
     * used, since the shown code touches it only from lifecycle callbacks.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { LanguageAdapter(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.title = getString(R.string.language_and_region_language)
        toolbar.setNavigationOnClickListener { if (!isBackNavigationBlocked()) dismiss() }

        languages.adapter = adapter

        val currentLanguage = Language.Companion.languageOf(preferences.overrideLocale)
        val systemLanguage = Language.Companion.languageOf(localeHelper.findValidLocale())

        // The first item is the system language and is marked when no override locale is stored.
        // Every Language except FINNISH follows, and one is marked only when it matches the stored
        // override. With no override, only the system entry is marked, and the null check keeps
        // whatever languageOf(null) returns from being marked as well.
        adapter.setLanguages(
                listOf(LanguageAdapter.LanguageItem(systemLanguage, preferences.overrideLocale == null, true)) +
                Language.values().toList().filterNot { it == Language.FINNISH }.map {
                    LanguageAdapter.LanguageItem(it, it == currentLanguage && preferences.overrideLocale != null, false)
                })

        adapter.setDefaultClickListener { viewHolder ->
            val language = (viewHolder as LanguageAdapter.ViewHolder).selectedLanguage
            (parentFragment as Callback).onLanguageSelected(language)
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SelectLanguageComponent.builder()
            .appComponent(context.appComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen)
        // Fails here with IllegalStateException rather than with a ClassCastException at the first
        // tap, where the click listener casts parentFragment.
        checkNotNull(parentFragment as? Callback) { "Parent fragment must implement the Callback interface" }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_language, container, false)
    }

    interface Callback {
        fun onLanguageSelected(language: Language?)
    }

    companion object {
        fun newInstance() = SelectLanguageFragment()
    }

}
