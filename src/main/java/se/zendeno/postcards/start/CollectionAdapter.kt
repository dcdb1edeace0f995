/*
 * Shows premade card categories in a RecyclerView, followed by at most one extra row for the
 * loading, error or empty state. updateCollections stores the categories and flags in a
 * CollectionItemList and then calls refreshItems so the rows can be rebuilt from that state by
 * populateItems. The adapter maps each row to a numeric view type, creates the matching holder and
 * binds the row to it. Rows implement Diffable, so old and new rows can be compared by identity
 * and content. The casts in onBindViewHolder depend on getItemViewType and createViewHolder2 using
 * the same type codes.
 */
package se.zendeno.postcards.start

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.adapter.ItemListAdapter
import app.recycler.notify.Diffable
import app.recycler.notify.EquatableListAdapter
import com.airbnb.lottie.LottieAnimationView
import com.melsanor.apputils.common.ui.inflate2
import com.squareup.picasso.Picasso
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.data.CardCategory

class CollectionAdapter(
    context: Context,
    private val picasso: Picasso
) : ItemListAdapter<CollectionAdapter.CollectionItemList, CollectionAdapter.CollectionViewHolder>(context, CollectionItemList()) {

    /**
     * Code 1 marks the state row and 2 a category row, and createViewHolder2 must use the same
     * codes. The when needs no else because CollectionItem is sealed.
     */
    override fun getItemViewType(position: Int): Int =
        when (item().getItem(position)) {
            is CollectionItem.StateInfo -> 1
            is CollectionItem.CollectionInfo -> 2
        }

    override fun createViewHolder2(parent: ViewGroup, viewType: Int): CollectionViewHolder =
        when (viewType) {
            1 -> CollectionViewHolder.StateViewHolder(parent)
            2 -> CollectionViewHolder.CollectionItemViewHolder(parent, picasso)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }

    /**
     * Each cast matches because the holder was created for this position's view type; if the codes
     * disagreed, the cast would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int): Unit =
        when (holder) {
            is CollectionViewHolder.StateViewHolder -> holder.bindState(item().getItem(position) as CollectionItem.StateInfo)
            is CollectionViewHolder.CollectionItemViewHolder -> {
                holder.bindCollection(item().getItem(position) as CollectionItem.CollectionInfo)
            }
        }

    /**
     * All three values are stored before the single refresh, so the rebuilt rows reflect one
     * consistent state. For example, loading=true with an empty list yields one state row that
     * plays the animation.
     */
    fun updateCollections(
        collectionCategories: List<CardCategory.PremadeCardCategory>,
        error: Boolean,
        loading: Boolean
    ) {
        item().setCategories(collectionCategories)
        item().setError(error)
        item().setLoading(loading)
        refreshItems(context, false)
    }

    sealed class CollectionItem : Diffable<CollectionItem> {
        data class CollectionInfo(val collectionCategory: CardCategory.PremadeCardCategory) : CollectionItem() {
            /**
             * Data class equality compares only the category, so two rows count as the same item
             * exactly when their categories are equal.
             */
            override fun isSameItem(other: CollectionItem): Boolean = other == this

            override fun isSameContent(other: CollectionItem): Boolean =
                other is CollectionInfo && collectionCategory == other.collectionCategory
        }

        data class StateInfo(
            private val loading: Boolean,
            private val error: Boolean,
            private val noData: Boolean
        ) : CollectionItem() {
            val isError
                get() = error
            val isLoading
                get() = loading
            val isNoData
                get() = noData

            /**
             * Identity is always true and content compares all three flags, so a flag change
             * updates the one state row in place instead of replacing it.
             */
            override fun isSameContent(other: CollectionItem): Boolean = other == this

            // At most one state row is shown, so it always counts as the same item
            override fun isSameItem(other: CollectionItem): Boolean = true
        }
    }

    sealed class CollectionViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        class CollectionItemViewHolder(parent: ViewGroup, private val picasso: Picasso) : CollectionViewHolder(
            parent.inflate2(R.layout.list_item_collection_item)
        ) {
            /**
             * Holds the category that was last bound and is readable from outside; reading it
             * before the first bindCollection throws UninitializedPropertyAccessException.
             */
            lateinit var collectionCategory: CardCategory.PremadeCardCategory
                private set
            private val collectionImage: ImageView = itemView.findViewById(R.id.collection_image)
            private val collectionName: TextView = itemView.findViewById(R.id.collection_name)

            fun bindCollection(collection: CollectionItem.CollectionInfo) {
                collectionCategory = collection.collectionCategory

                // The white color is shown while the icon loads and stays if loading fails.
                picasso
                    .load(collection.collectionCategory.iconUri)
                    .placeholder(R.color.zendeno_white)
                    .error(R.color.zendeno_white)
                    .into(collectionImage)

                collectionName.text = collection.collectionCategory.title
            }
        }

        class StateViewHolder(parent: ViewGroup) : CollectionViewHolder(
            parent.inflate2(R.layout.list_item_error_load_again)
        ) {
            private val loadingView: LottieAnimationView = itemView.findViewById(R.id.loading)
            private val tryAgainView: View = itemView.findViewById(R.id.try_again)
            private val errorView: TextView = itemView.findViewById(R.id.error_description)
            private val noDataView: TextView = itemView.findViewById(R.id.no_data_description)

            /**
             * Both texts are fixed for the life of the holder, so bindState only has to toggle
             * visibility.
             */
            init {
                errorView.text = itemView.context.getString(R.string.start_error_fetching_collections)
                noDataView.text = itemView.context.getString(R.string.start_no_collections)
            }

            fun bindState(stateInfo: CollectionItem.StateInfo) {
                if (stateInfo.isLoading) {
                    loadingView.visibility = View.VISIBLE
                    loadingView.playAnimation()
                } else {
                    loadingView.visibility = View.GONE
                    loadingView.cancelAnimation()
                }
                // INVISIBLE keeps the space of the retry and error views in the layout, while the
                // loading and no-data views use GONE and collapse.
                tryAgainView.visibility = if (stateInfo.isError) View.VISIBLE else View.INVISIBLE
                errorView.visibility = if (stateInfo.isError) View.VISIBLE else View.INVISIBLE
                // The empty message appears only when there is neither an error nor loading. For
                // example, an empty list with error=true shows the error text instead.
                noDataView.visibility =
                        if (!stateInfo.isError && !stateInfo.isLoading && stateInfo.isNoData)
                            View.VISIBLE
                        else
                            View.GONE
            }
        }
    }

    class CollectionItemList : EquatableListAdapter<CollectionItem>() {
        private var loading: Boolean = false
        private var error: Boolean = false
        private var categories: List<CardCategory.PremadeCardCategory> = emptyList()

        fun setCategories(collectionCategories: List<CardCategory.PremadeCardCategory>) {
            categories = collectionCategories
        }

        fun setError(error: Boolean) {
            this.error = error
        }

        fun setLoading(loading: Boolean) {
            this.loading = loading
        }

        /**
         * Category rows come first, in the given order, and at most one state row is added at the
         * end. For example, three categories with loading=true give four rows, the last with
         * noData=false.
         */
        override fun populateItems(context: Context, output: ArrayList<CollectionItem>) {
            if (categories.isNotEmpty()) {
                categories.forEach { category ->
                    output.add(
                        CollectionItem.CollectionInfo(category)
                    )
                }
            }

            // An empty list with no error and no loading still gets a state row, so that its
            // no-data message can be shown.
            if (error || loading || categories.isEmpty()) {
                output.add(
                    CollectionItem.StateInfo(
                        loading,
                        error,
                        categories.isEmpty()
                    )
                )
            }
        }
    }
}
