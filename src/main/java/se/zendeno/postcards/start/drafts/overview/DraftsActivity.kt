/*
 * Shows all drafts in a two-column staggered grid through PostcardListAdapter. The toolbar menu,
 * the item click listener and the delete dialog all read or change that adapter's selection mode.
 * The adapter receives updateToolbar as a callback, and onCreate calls it once after the menu is
 * set up. The presenter, built from the postcard and size repositories, pushes the list through
 * showDrafts, and deletions go to the presenter.
 */
package se.zendeno.postcards.start.drafts.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.recycler.notify.ItemClickListener
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.ui.setupMenu
import javax.inject.Provider
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.appComponent
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActivity
import se.zendeno.postcards.postcardlist.PostcardListAdapter
import se.zendeno.postcards.postcardlist.PostcardListViewData
import se.zendeno.postcards.util.BaseActivity

/**
 * The drafts screen, opened from the start screen's drafts row ("more"): every draft; a tap opens it
 * in the flow, Edit starts a selection that Delete removes.
 */
class DraftsActivity : BaseActivity(), DraftsView {

    private lateinit var presenter: DraftsPresenter
    private lateinit var adapter: PostcardListAdapter
    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_postcards_list)
        val component = appComponent()
        val model = DraftsModelImplFactory.create(Provider { component.postcardRepository }, Provider { component.postcardSizeRepository })
        // The DraftsModel Provider calls model.get each time it is asked.
        presenter = DraftsPresenterImplFactory.create(Provider<DraftsModel> { model.get() }).get()

        toolbar = findViewById(R.id.toolbar)
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = getString(R.string.start_drafts_title)
        adapter = PostcardListAdapter(this, component.picasso, ::updateToolbar)
        val list = findViewById<RecyclerView>(R.id.postcard_list)
        // The list's month headers span the columns of a staggered grid.
        list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        list.adapter = adapter

        // Returning true marks every menu click as handled, including items this when does not
        // match.
        toolbar.setupMenu(R.menu.menu_edit_delete) { item ->
            when (item.itemId) {
                R.id.menu_edit -> adapter.setSelectionMode(true)
                R.id.menu_delete -> confirmDelete(adapter.selectedCardIds)
            }
            true
        }
        // Sets the menu and navigation for the adapter's starting mode before any change arrives.
        updateToolbar()

        adapter.addClickListener(R.id.item_image, ItemClickListener<RecyclerView.ViewHolder> { holder ->
            val uuid = (holder as PostcardListAdapter.PostcardListViewHolder.PostcardItemViewHolder).item.card.uuid!!
            val items = adapter.currentItems() as PostcardListAdapter.PostcardItems
            if (items.isSelectionMode) {
                // Toggles membership. Starting from {a}, a tap on b gives {a, b}, and a second tap
                // on b gives {a} again.
                items.selectedIds = if (uuid in items.selectedIds) items.selectedIds - uuid else items.selectedIds + uuid
                items.refreshItems(this, false)
            } else {
                // The intent the start screen builds to open a draft.
                startActivity(CreatePostcardFlowActivity.createIntent(this, uuid))
            }
        })

        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)
    }

    private fun confirmDelete(selectedIds: List<java.util.UUID>) {
        // An empty selection shows no dialog, for example when Delete is tapped right after Edit
        // with nothing chosen.
        if (selectedIds.isEmpty()) return
        MaterialAlertDialogBuilder(this)
            .setMessage(resources.getQuantityString(R.plurals.delete_cards_confirmation_message, selectedIds.size, selectedIds.size))
            .setPositiveButton(R.string.button_delete) { _, _ ->
                presenter.deleteDrafts(selectedIds)
                // Selection mode is left right after deleteDrafts is called, without waiting for
                // the drafts list to change.
                adapter.setSelectionMode(false)
            }
            .setNegativeButton(R.string.button_cancel, null)
            .show()
    }

    /**
     * Switches the toolbar between two states. Browsing shows Edit and a back arrow that acts as
     * up; selecting shows Delete and a close icon that leaves selection mode.
     */
    private fun updateToolbar() {
        toolbar.menu.findItem(R.id.menu_edit).isVisible = !adapter.isSelectionEnabled
        toolbar.menu.findItem(R.id.menu_delete).isVisible = adapter.isSelectionEnabled
        toolbar.navigationIcon = getDrawable(if (adapter.isSelectionEnabled) R.drawable.ic_24_close else R.drawable.ic_24_arrow_back)
        if (adapter.isSelectionEnabled) {
            // Each update sets the navigation behavior for the current mode.
            toolbar.setNavigationOnClickListener { adapter.setSelectionMode(false) }
        } else {
            toolbar.handleUpAsBack()
        }
    }

    override fun showDrafts(drafts: List<PostcardListViewData>) {
        // Nothing left to show once the last draft is gone.
        if (drafts.isEmpty()) {
            // setPostcards still runs after finish, so the adapter receives the empty list while
            // the activity closes.
            finish()
        }
        adapter.setPostcards(drafts)
    }

    companion object {
        /**
         * Used by the start screen's more action to open this screen.
         */
        fun createIntent(context: Context) = Intent(context, DraftsActivity::class.java)
    }
}
