/*
 * Shows a terms screen as a RecyclerView list of six kinds of rows: header, summary, paragraphs,
 * numbered bullets, links and an accept button. setSections stores the items in the nested
 * TermsSectionList, and populateItems later copies them into the list the adapter reads. Each
 * item's subtype picks an integer view type, which picks the view holder to create.
 * onBindViewHolder then casts the item at that position back to the matching subtype. Some holders
 * keep the values they were bound with (link URL, accepted flag), so click handlers can read them
 * back from the holder.
 */
package se.zendeno.postcards.terms

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.DividerProvider
import app.recycler.notify.EquatableListAdapter
import app.recycler.notify.adapter.ItemListAdapter
import com.melsanor.apputils.common.ui.dp2pxSize
import com.melsanor.apputils.common.ui.inflate2 as inflate
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.text.setNumberedList

internal class TermsAdapter(context: Context) :
    ItemListAdapter<TermsAdapter.TermsSectionList, TermsAdapter.TermsViewHolder>(context, TermsSectionList()) {

    /**
     * A getter, so every use reads the current item() and never a stored copy.
     */
    private val listAdapter get() = item()

    /**
     * Holds the raw sections, and copies them into the output list each time the items are
     * populated.
     */
    class TermsSectionList : EquatableListAdapter<TermsItem>() {
        // Replaced as a whole by setSections; it starts empty, so the list shows no rows until
        // sections arrive.
        var sections = emptyList<TermsItem>()

        override fun populateItems(context: Context, output: ArrayList<TermsItem>) {
            output.addAll(sections)
        }
    }

    /**
     * Maps each item subtype to a TYPE_ constant; any other item at a position throws, so a new
     * TermsItem kind needs a branch here and in createViewHolder2.
     */
    override fun getItemViewType(position: Int): Int = when (listAdapter.getItem(position)) {
        is TermsItem.Header -> TYPE_HEADER
        is TermsItem.Summary -> TYPE_SUMMARY
        is TermsItem.Paragraphs -> TYPE_PARAGRAPHS
        is TermsItem.Bullets -> TYPE_BULLETS
        is TermsItem.Link -> TYPE_LINK
        is TermsItem.AcceptButton -> TYPE_ACCEPT_BUTTON
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * The inverse of getItemViewType: each constant builds one holder class, and an unmapped
     * number fails with its value in the message.
     */
    override fun createViewHolder2(parent: ViewGroup, viewType: Int): TermsViewHolder = when (viewType) {
        TYPE_HEADER -> TermsViewHolder.HeaderViewHolder(parent)
        TYPE_SUMMARY -> TermsViewHolder.SummaryViewHolder(parent)
        TYPE_PARAGRAPHS -> TermsViewHolder.ParagraphsViewHolder(parent)
        TYPE_BULLETS -> TermsViewHolder.BulletsViewHolder(parent)
        TYPE_LINK -> TermsViewHolder.LinkViewHolder(parent)
        TYPE_ACCEPT_BUTTON -> TermsViewHolder.AcceptButtonViewHolder(parent)
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    override fun onBindViewHolder(holder: TermsViewHolder, position: Int) {
        // Each cast matches the type chosen by getItemViewType for the same position, so it only
        // fails if the items change between the two calls.
        when (holder) {
            is TermsViewHolder.HeaderViewHolder -> holder.bind(listAdapter.getItem(position) as TermsItem.Header)
            is TermsViewHolder.SummaryViewHolder -> holder.bind(listAdapter.getItem(position) as TermsItem.Summary)
            is TermsViewHolder.ParagraphsViewHolder -> holder.bind(listAdapter.getItem(position) as TermsItem.Paragraphs)
            is TermsViewHolder.BulletsViewHolder ->
                holder.bind(
                    listAdapter.getItem(position) as TermsItem.Bullets,
                    ResourcesCompat.getFont(context, R.font.stagsansapp_book)!!,
                    dp2pxSize(context.resources, 32f)
                )
            is TermsViewHolder.LinkViewHolder -> holder.bind(listAdapter.getItem(position) as TermsItem.Link)
            is TermsViewHolder.AcceptButtonViewHolder -> holder.bind(listAdapter.getItem(position) as TermsItem.AcceptButton)
        }
    }

    /**
     * Sealed, so the when in onBindViewHolder and the fragment's click handlers can test each
     * subclass by type.
     */
    sealed class TermsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class HeaderViewHolder(parent: ViewGroup) :
            TermsViewHolder(parent.inflate(R.layout.list_item_terms_header)), DividerProvider {
            private val featureText: TextView = itemView.findViewById(R.id.terms_and_conditions_feature)
            private val titleText: TextView = itemView.findViewById(R.id.terms_and_conditions_title)

            /**
             * The header always reports divider type 2, whatever it is bound to.
             */
            override fun getDividerType(): Int = 2

            fun bind(headerInfo: TermsItem.Header) {
                featureText.text = headerInfo.feature
                titleText.text = headerInfo.title
            }
        }

        class SummaryViewHolder(parent: ViewGroup) : TermsViewHolder(parent.inflate(R.layout.list_item_terms_summary)) {
            private val summaryText: TextView = itemView.findViewById(R.id.summary)

            fun bind(summaryInfo: TermsItem.Summary) {
                summaryText.text = summaryInfo.text
            }
        }

        class ParagraphsViewHolder(parent: ViewGroup) : TermsViewHolder(parent.inflate(R.layout.list_item_terms_text)) {
            private val bodyText: TextView = itemView.findViewById(R.id.text)

            fun bind(paragraphsInfo: TermsItem.Paragraphs) {
                bodyText.text = paragraphsInfo.text
            }
        }

        /**
         * Inflates the same layout as ParagraphsViewHolder, but fills it as a numbered list.
         */
        class BulletsViewHolder(parent: ViewGroup) : TermsViewHolder(parent.inflate(R.layout.list_item_terms_text)) {
            private val bulletsText: TextView = itemView.findViewById(R.id.text)

            /**
             * textSize arrives already in pixels: the adapter converts 32 dp and loads the book
             * font on every bind, and the !! throws if the font is null.
             */
            fun bind(bullets: TermsItem.Bullets, typeface: Typeface, textSize: Int) {
                bulletsText.setNumberedList(textSize, bullets.bullets, typeface)
                // Makes any link spans in the bullet text respond to taps.
                bulletsText.movementMethod = LinkMovementMethod()
            }
        }

        /**
         * Keeps the bound URL so the fragment's link click handler can open it.
         */
        class LinkViewHolder(parent: ViewGroup) : TermsViewHolder(parent.inflate(R.layout.list_item_terms_link)),
            DividerProvider {
            private val linkText: TextView = itemView.findViewById(R.id.link)
            private var linkEnabled = true
            private var linkUrl = ""

            /**
             * The divider type follows the last bind: 3 when that item's isLastItem was true,
             * otherwise 1.
             */
            override fun getDividerType(): Int = if (linkEnabled) 3 else 1

            fun bind(linkInfo: TermsItem.Link) {
                linkUrl = linkInfo.url
                linkEnabled = linkInfo.isLastItem
                linkText.text = linkInfo.title
            }

            fun getLinkUrl(): String = linkUrl
        }

        /**
         * Remembers the accepted state, so a tap on the button can choose between dismissing only
         * and accepting first.
         */
        class AcceptButtonViewHolder(parent: ViewGroup) :
            TermsViewHolder(parent.inflate(R.layout.list_item_terms_accept_button)) {

            private var accepted = false
            private val acceptButton: TextView = itemView.findViewById(R.id.accept)

            fun bind(buttonInfo: TermsItem.AcceptButton) {
                accepted = buttonInfo.hasAcceptedTerms
                // The label follows the same flag: button_done once terms are accepted,
                // terms_accept before.
                acceptButton.setText(if (buttonInfo.hasAcceptedTerms) R.string.button_done else R.string.terms_accept)
            }

            fun isAccepted(): Boolean = accepted
        }

    }

    /**
     * The sections must be assigned before refreshItems, because populateItems reads the field
     * during the refresh.
     */
    fun setSections(sections: List<TermsItem>) {
        listAdapter.sections = sections
        listAdapter.refreshItems(context, false)
    }

    /**
     * The numbers only have to be distinct; nothing outside the adapter depends on their values.
     */
    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_SUMMARY = 2
        private const val TYPE_PARAGRAPHS = 3
        private const val TYPE_BULLETS = 4
        private const val TYPE_LINK = 5
        private const val TYPE_ACCEPT_BUTTON = 6
    }

}
