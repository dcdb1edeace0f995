/*
 * Wraps a FontFamily with a selected flag as one row of a list that compares old and new rows
 * through Diffable. Item identity uses full equality, font and flag together, while content
 * compares the font alone.
 */
package se.zendeno.postcards.data;

import app.recycler.notify.Diffable;

public final class FontFamilyListItem implements Diffable<FontFamilyListItem> {
    private final FontFamily font;
    private final boolean selected;

    public FontFamilyListItem(FontFamily font, boolean selected) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(font, "font");
        this.font = font;
        this.selected = selected;
    }

    public final FontFamily getFont() {
        return this.font;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * Because equals includes selected, flipping the flag on the same font makes the old and new
     * rows count as different items rather than one changed item.
     */
    @Override // app.recycler.notify.Diffable
    public boolean isSameItem(FontFamilyListItem other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        return kotlin.jvm.internal.Intrinsics.areEqual(other, this);
    }

    /**
     * Ignores selected; for any pair that isSameItem accepts, this also returns true, because
     * equal items hold equal fonts.
     */
    @Override // app.recycler.notify.Diffable
    public boolean isSameContent(FontFamilyListItem other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        return kotlin.jvm.internal.Intrinsics.areEqual(other.font, this.font);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FontFamilyListItem) {
                FontFamilyListItem fontFamilyListItem = (FontFamilyListItem) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.font, fontFamilyListItem.font) && this.selected == fontFamilyListItem.selected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        FontFamily fontFamily = this.font;
        int hashCode = (fontFamily != null ? fontFamily.hashCode() : 0) * 31;
        // Adds 1 when selected and 0 otherwise, so the selected and unselected rows of one font
        // differ by exactly 1 in hash.
        int selected = this.selected ? 1 : 0;
        return hashCode + selected;
    }

    public String toString() {
        return "FontFamilyListItem(font=" + this.font + ", selected=" + this.selected + ")";
    }
}
