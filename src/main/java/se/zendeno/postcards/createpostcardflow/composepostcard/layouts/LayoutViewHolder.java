/*
 * A list row that shows one layout as a postcard preview. The constructor inflates the row, finds
 * the postcard view and injects it once with the component's listener. Each bindLayout call then
 * points that view at a layout id and remembers the id, so getBoundLayoutId can report which
 * layout the row shows.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.common.ui.ViewGroupKt;

import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.createpostcardflow.postcard.front.UserVisiblePostcardView;

public final class LayoutViewHolder extends RecyclerView.ViewHolder {
    public LayoutViewHolder(ViewGroup parent, LayoutComponent component) {
        super(ViewGroupKt.inflate2(parent, R.layout.list_item_select_layout_layout, false));
        View view = this.itemView.findViewById(R.id.postcard_holder);
        // The cast throws ClassCastException if postcard_holder in the row layout is not a
        // UserVisiblePostcardView.
        UserVisiblePostcardView userVisiblePostcardView = (UserVisiblePostcardView) view;
        this.postcardView = userVisiblePostcardView;
        userVisiblePostcardView.inject(component.getPostcardComponentProvider().getListener());
        userVisiblePostcardView.setShowMissingImagePlus(true);
    }

    public final String getBoundLayoutId() {
        String str = this.boundLayoutId;
        if (str != null) {
            return str;
        }
        // Reading before the first bindLayout throws rather than returning null; the throw after
        // it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("boundLayoutId");
        throw null;
    }

    public final void bindLayout(String layoutId) {
        this.postcardView.setLayoutId(layoutId);
        this.boundLayoutId = layoutId;
    }

    /**
     * Stays null until bindLayout runs; read it through getBoundLayoutId to get the uninitialized
     * check.
     */
    public String boundLayoutId;
    private final UserVisiblePostcardView postcardView;
}
