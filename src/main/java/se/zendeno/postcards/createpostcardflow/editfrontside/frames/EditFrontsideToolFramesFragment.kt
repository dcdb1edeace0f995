/*
 * Shows the frame tool of the front-side editor: a strip of frame categories above a grid of
 * frames, both fed by the injected presenter through the FramesView callbacks. Taps on a category
 * or on a frame go back to the presenter. A chosen frame also tells the parent fragment that
 * picking is done. The presenter is injected in onAttach and handed to the lifecycle manager in
 * onCreate, so both must run before any view callback touches it. Category selection is kept in
 * step between the adapter and the presenter: when none is chosen, the first listed category is
 * picked and reported.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.ItemClickListener
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView as bindView
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.CategoryAdapter
import se.zendeno.postcards.createpostcardflow.ImageCategoryViewModel
import se.zendeno.postcards.createpostcardflow.editfrontside.parentComponent
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter.FramesPresenter
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter.FramesView
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter.FramesViewData
import se.zendeno.postcards.data.CardCategory
import se.zendeno.postcards.data.ImageCategory
import se.zendeno.postcards.util.CoroutineFragment

class EditFrontsideToolFramesFragment : CoroutineFragment(), FramesView {

    @Inject
    lateinit var presenter: FramesPresenter

    private val categories: RecyclerView by bindView(R.id.recycler_view_categories)

    private val frames: RecyclerView by bindView(R.id.recycler_view_images)

    interface FramesToolParent {
        fun onFramesChosen()
    }

    /**
     * Both adapters are created on first access; requireContext throws if that happens while the
     * fragment is detached, so they are first touched from onViewCreated or later.
     */
    private val categoryAdapter by lazy(LazyThreadSafetyMode.NONE) { CategoryAdapter(requireContext()) }
    private val frameAdapter by lazy(LazyThreadSafetyMode.NONE) { FramesAdapter(requireContext()) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the lateinit presenter through the component; onCreate reads it next and would
        // throw if this injection had not run.
        parentComponent.stickerComponent.build().bind(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_edit_front_frames, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categories.adapter = categoryAdapter
        categoryAdapter.setDefaultClickListener(
            object : ItemClickListener<CategoryAdapter.CategoryViewHolder> {
                override fun onItemClicked(holder: CategoryAdapter.CategoryViewHolder) {
                    val category = holder.category.categoryKey
                    presenter.selectFrameCategory(category)
                }
            }
        )

        frames.adapter = frameAdapter
        frameAdapter.setDefaultClickListener(
            object : ItemClickListener<FramesAdapter.FrameViewHolder> {
                override fun onItemClicked(holder: FramesAdapter.FrameViewHolder) {
                    if (holder is FramesAdapter.FrameViewHolder.FrameImageViewHolder) {
                        val code = holder.image.code
                        // A frame with no code is reported under the literal "Unknown". The parent
                        // fragment must implement FramesToolParent, or the cast below throws.
                        presenter.onFrameSelected(code ?: "Unknown")
                        presenter.selectFrameUri(holder.image.uri)
                        (parentFragment as FramesToolParent).onFramesChosen()
                    }
                }
            }
        )

        // The layout must give the frames list a GridLayoutManager, or this cast throws.
        val layoutManager = frames.layoutManager as GridLayoutManager
        // State rows (loading, error, no data) take up the whole row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 1 is the adapter's StateInfo row, so with a span count of 3 that row
                // covers all 3 columns while each frame takes 1.
                if (frameAdapter.getItemViewType(position) == 1) {
                    val gridLayoutManager = frames.layoutManager as GridLayoutManager
                    val spanCount = gridLayoutManager.spanCount
                    return spanCount
                }

                return 1
            }
        }

        frameAdapter.setClickListenerForId(
            R.id.try_again,
            object : ItemClickListener<FramesAdapter.FrameViewHolder> {
                override fun onItemClicked(holder: FramesAdapter.FrameViewHolder) {
                    // The try_again view inside the state row asks the presenter to reload instead
                    // of selecting anything.
                    presenter.reloadDecorations()
                }
            }
        )
    }

    /**
     * Takes the first category currently held by the adapter, reports its key to the presenter and
     * returns that key; with no categories nothing is reported and the result is null.
     */
    private fun selectDefaultCategory() = (categoryAdapter.item() as CategoryAdapter.CategoryData).categories.firstOrNull()?.categoryKey?.also(presenter::selectFrameCategory)

    override fun showSelectedFrameCategory(category: ImageCategory?) {
        // Null means nothing is selected yet, so the first category is picked. An
        // ImageBankCategory is highlighted as given. Any other kind yields null and leaves the
        // highlight untouched.
        when (category) {
            null -> selectDefaultCategory()
            is ImageCategory.ImageBankCategory -> category
            else -> null
        }?.also(categoryAdapter::selectCategory)
    }

    override fun showFramesState(frames: FramesViewData) {
        frameAdapter.setFrames(frames)
    }

    override fun showCategories(categories: List<CardCategory.FrameCategory>) {
        // With zero or one category the strip is hidden and the adapter is not updated, since
        // there is nothing to choose between.
        if (categories.size <= 1) {
            this.categories.isGone = true
        } else {
            this.categories.isVisible = true
            val items = categories.map { FrameCategory ->
                FrameCategory.toCategoryItem()
            }
            categoryAdapter.submitCategories(items)

            // Example: a list of three categories arrives while no key is selected, so the first
            // one is selected and reported to the presenter; a later list keeps an existing
            // selection.
            if ((categoryAdapter.item() as CategoryAdapter.CategoryData).selectedKey == null) {
                selectDefaultCategory()
            }
        }
    }

    private fun CardCategory.FrameCategory.toCategoryItem() = ImageCategoryViewModel(
        key,
        iconUri,
    )
}
