/*
 * Immutable picker entry compared two ways: the Diffable methods serve list diffing, while equals,
 * hashCode and toString follow data-class rules over all four fields.
 */
package se.zendeno.postcards.data;

import app.recycler.notify.Diffable;

/**
 * A selectable picture, given by its full and thumbnail URIs, with an optional code.
 */
public final class ImageItem implements Diffable<ImageItem> {
    /**
     * The only field allowed to be null.
     */
    private final String code;
    private final boolean selected;
    private final String thumbUri;
    private final String uri;

    public final String getCode() {
        return this.code;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final String getThumbUri() {
        return this.thumbUri;
    }

    public final String getUri() {
        return this.uri;
    }

    /**
     * Arguments come as code, uri, thumbUri, selected, which is not the field order; a null uri or
     * thumbUri throws before any field is set.
     */
    public ImageItem(String code, String uri, String thumbUri, boolean selected) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thumbUri, "thumbUri");
        this.code = code;
        this.uri = uri;
        this.thumbUri = thumbUri;
        this.selected = selected;
    }

    @Override // se.zendeno.postcards.ui.BaseSelectImageAdapter.ImageItem
    public boolean isSameItem(ImageItem other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        // Identity is the full URI alone, so two entries with the same URI are the same item even
        // when their code or selection differ.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.uri, other.uri);
    }

    /**
     * Returns this same instance, not a copy.
     */
    public ImageItem getImage() {
        return this;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImageItem) {
                ImageItem image = (ImageItem) obj;
                // Unlike isSameItem, equality needs the code, both URIs and the selection to
                // match, so toggling the selection gives an unequal item with the same identity.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.code, image.code) && kotlin.jvm.internal.Intrinsics.areEqual(this.uri, image.uri) && kotlin.jvm.internal.Intrinsics.areEqual(this.thumbUri, image.thumbUri) && this.selected == image.selected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // se.zendeno.postcards.ui.BaseSelectImageAdapter.ImageItem
    public boolean isSameContent(ImageItem other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        // Always reports changed content, so the list always rebinds an item that matched by URI.
        return false;
    }

    /**
     * The uri and thumbUri null branches never fire, since the constructor rejects null; the
     * selection adds 1 at the end, so two items differing only in selection hash exactly 1 apart.
     */
    public int hashCode() {
        String str = this.code;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.uri;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.thumbUri;
        if (str3 != null) {
            i = str3.hashCode();
        }
        int i2 = (hashCode2 + i) * 31;
        boolean selected = this.selected;
        int i3 = 0;
        if (selected) {
            i3 = 1;
        }
        return i2 + i3;
    }

    public String toString() {
        // Prints as Image(...), not ImageItem.
        return "Image(code=" + this.code + ", uri=" + this.uri + ", thumbUri=" + this.thumbUri + ", selected=" + this.selected + ")";
    }
}
