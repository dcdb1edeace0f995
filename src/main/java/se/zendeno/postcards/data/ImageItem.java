package se.zendeno.postcards.data;

import app.recycler.notify.Diffable;

/**
 * An image in a selection list: an optional image bank code, the image and thumbnail uris, and
 * whether it is the selected one.
 */
public final class ImageItem implements Diffable<ImageItem> {
    private final String code;
    private final String uri;
    private final String thumbUri;
    private final boolean isSelected;

    public ImageItem(String code, String uri, String thumbUri, boolean isSelected) {
        this.code = code;
        this.uri = uri;
        this.thumbUri = thumbUri;
        this.isSelected = isSelected;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getUri() {
        return this.uri;
    }

    public final String getThumbUri() {
        return this.thumbUri;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /** The same image: the uris match. */
    @Override
    public boolean isSameItem(ImageItem other) {
        return kotlin.jvm.internal.Intrinsics.areEqual(this.uri, other.uri);
    }

    /** The same shown content, selection aside: selection changes get their own payload. */
    @Override
    public boolean isSameContent(ImageItem other) {
        return kotlin.jvm.internal.Intrinsics.areEqual(this.code, other.code) && kotlin.jvm.internal.Intrinsics.areEqual(this.uri, other.uri) && kotlin.jvm.internal.Intrinsics.areEqual(this.thumbUri, other.thumbUri);
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ImageItem && isSameContent((ImageItem)object) && this.isSelected == ((ImageItem)object).isSelected) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int codeHash = this.code != null ? this.code.hashCode() : 0;
        int uriHash = this.uri != null ? this.uri.hashCode() : 0;
        int thumbUriHash = this.thumbUri != null ? this.thumbUri.hashCode() : 0;
        return ((codeHash * 31 + uriHash) * 31 + thumbUriHash) * 31 + Boolean.hashCode(this.isSelected);
    }

    @Override
    public String toString() {
        return "ImageItem(code=" + this.code + ", uri=" + this.uri + ", thumbUri=" + this.thumbUri + ", isSelected=" + this.isSelected + ")";
    }
}
