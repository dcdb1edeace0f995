/*
 * Provides an editable postcard backside whose left side is a decorations holder, and connects it
 * to an injected BacksidePresenter that pushes the selected format and selected item count into
 * it. The presenter is attached, restored and started when the view joins a window, and stopped
 * and detached when it leaves; both steps are skipped in the layout editor preview. Through
 * DecorationEditor the view reports whether it is editing, which decoration is being edited and
 * its own height as the shortest postcard dimension.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.util.UUID
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksideFormatView
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksidePresenter
import se.zendeno.postcards.createpostcardflow.postcard.decoration.DecorationEditor
import se.zendeno.postcards.createpostcardflow.postcard.decoration.PostcardDecorationsHolderView
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.ui.PostcardBacksideView

class EditableBacksideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PostcardBacksideView(context, attrs, defStyle, R.layout.view_backside_editable), BacksideFormatView, DecorationEditor {

    @Inject lateinit var presenter: BacksidePresenter

    /**
     * Id of the decoration whose view the holder must not create or rebind while it is edited;
     * null means no decoration is excluded.
     */
    private var editingDecorationId: UUID? = null

    /**
     * Stays false for views inflated from XML or built with the constructor; only the factory sets
     * it to true, right after construction.
     */
    private var editable = false
    /**
     * The cast throws if the layout's left side is not a PostcardDecorationsHolderView.
     */
    val decorationsHolderView = leftSide as PostcardDecorationsHolderView
    val postcardRightSideInfo: View = findViewById(R.id.postcard_right_side_info)
    val addRecipientsView: View = findViewById(R.id.add_recipient)

    companion object FACTORY {
        fun create(context: Context): EditableBacksideView {
            return EditableBacksideView(context).apply {
                editable = true
            }
        }
    }

    override fun showSelectedFormat(format: PostcardFormat) {
        setFormat(format)
    }

    override fun showNumberOfSelectedItems(count: Int) {
        updateAddressText(count)
    }

    override fun getEditingDecoration(): UUID? {
        return editingDecorationId
    }

    override fun isEditing(): Boolean = editable

    /**
     * Height is 0 before the first layout, so any sticker scale derived from it is 0 until then.
     */
    override fun getShortestPostcardDimension(): Int {
        return height
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.attach(this)
            // No saved state is passed, so the presenter starts fresh on every attach.
            presenter.restoreState(null)
            presenter.start()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            presenter.stop()
            presenter.detach()
        }
    }

    fun setEditingDecoration(uuid: UUID?) {
        editingDecorationId = uuid
    }

    /**
     * Must run before the view is attached, because onAttachedToWindow reads the lateinit
     * presenter and would throw UninitializedPropertyAccessException otherwise.
     */
    fun injectInto(component: BacksideView) {
        component.injectEditable(this)
        component.injectDecorations(decorationsHolderView)
    }
}
