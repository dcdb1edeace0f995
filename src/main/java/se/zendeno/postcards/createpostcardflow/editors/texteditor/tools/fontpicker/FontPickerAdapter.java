/*
 * Shows font families in a recycler list, each row rendered in its own typeface with a checkmark
 * on the selected entry. Each view holder remembers the family it was last bound to so a click
 * handler can read it back.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.fontpicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsanor.apputils.common.ui.ViewGroupKt;

import app.recycler.notify.ItemViewHolder;
import app.recycler.notify.EquatableDiffListAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.data.FontFamily;
import se.zendeno.postcards.data.FontFamilyListItem;
import se.zendeno.postcards.extensions.CollectionUtilsKt;

/**
 * Item type FontFamilyListItem supplies both the font and its selected flag for each row.
 */
public final class FontPickerAdapter extends EquatableDiffListAdapter<FontPickerAdapter.FontFamilyViewHolder, FontFamilyListItem> {

    public FontPickerAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public FontFamilyViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new FontFamilyViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(FontFamilyViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Items are read by index for every bind, so position must be within the list last passed
        // to setFontFamilies.
        holder.bind(getItems().get(position));
    }

    public final void setFontFamilies(List<FontFamilyListItem> fontFamilies) {
        Intrinsics.checkNotNullParameter(fontFamilies, "fontFamilies");
        // Replaces the whole item list each time the presenter pushes a new combination.
        setItems(CollectionUtilsKt.ensureRandomAccess(fontFamilies), false);
    }

    public static final class FontFamilyViewHolder extends ItemViewHolder {
        /**
         * Shown only for the selected row; hidden rows use INVISIBLE rather than GONE, so the
         * checkmark keeps its space and text stays aligned.
         */
        private final View checkmark;
        private final TextView fontFamilyText;

        public FontFamilyViewHolder(ViewGroup parent) {
            super(ViewGroupKt.inflate2$default(parent, R.layout.list_item_pick_font, false, 2, null));
            Intrinsics.checkNotNullParameter(parent, "parent");
            View findViewById = this.itemView.findViewById(R.id.checkmark);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.checkmark)");
            this.checkmark = findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.font_family);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.font_family)");
            this.fontFamilyText = (TextView) findViewById2;
        }

        /**
         * Holds the family bound last; it stays null until bind runs for this holder.
         */
        public FontFamily fontFamily;

        public final FontFamily getFontFamily() {
            FontFamily fontFamily = this.fontFamily;
            if (fontFamily != null) {
                return fontFamily;
            }
            // Reading before the first bind throws an UninitializedPropertyAccessException instead
            // of returning null.
            Intrinsics.throwUninitializedPropertyAccessException("fontFamily");
            throw null;
        }

        public final void bind(FontFamilyListItem fontFamily) {
            Intrinsics.checkNotNullParameter(fontFamily, "fontFamily");
            // Stored first so a click on this row always reports the family it currently shows.
            this.fontFamily = fontFamily.getFont();
            this.fontFamilyText.setTypeface(fontFamily.getFont().getTypeface());
            this.fontFamilyText.setText(fontFamily.getFont().getFontName());
            // 0 is View.VISIBLE and 4 is View.INVISIBLE.
            this.checkmark.setVisibility(fontFamily.isSelected() ? 0 : 4);
        }
    }
}
