/*
 * Value object pairing a font's display name with its loaded Typeface; equals and hashCode both
 * use only these two fields, so instances built from the same name and typeface match as keys in
 * sets and maps.
 */
package se.zendeno.postcards.data;

import android.graphics.Typeface;

public final class FontFamily {
    private final String fontName;
    private final Typeface typeface;

    public final String getFontName() {
        return this.fontName;
    }

    public final Typeface getTypeface() {
        return this.typeface;
    }

    /**
     * Both arguments are checked for null before any field is set, so a constructed instance holds
     * non-null values.
     */
    public FontFamily(String fontName, Typeface typeface) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fontName, "fontName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeface, "typeface");
        this.fontName = fontName;
        this.typeface = typeface;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FontFamily) {
                FontFamily fontFamily = (FontFamily) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.fontName, fontFamily.fontName) && kotlin.jvm.internal.Intrinsics.areEqual(this.typeface, fontFamily.typeface)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.fontName;
        // For a constructed instance the null branches are not taken, and the result is 31 times
        // the name hash plus the typeface hash.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Typeface typeface = this.typeface;
        return hashCode + (typeface != null ? typeface.hashCode() : 0);
    }

    public String toString() {
        return "FontFamily(fontName=" + this.fontName + ", typeface=" + this.typeface + ")";
    }
}
