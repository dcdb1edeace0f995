/*
 * Holds the integer preview width and height read from the PreviewWidth and PreviewHeight keys, as
 * an immutable value with field-based equality and hashing.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.Json;

public final class MetaData {
    private final int previewHeight;
    private final int previewWidth;

    /**
     * Width comes first here even though the fields are declared height first, so positional
     * callers must pass width, then height.
     */
    public MetaData(@Json(name = "PreviewWidth") int previewWidth, @Json(name = "PreviewHeight") int previewHeight) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    public final MetaData copy(@Json(name = "PreviewWidth") int previewWidth, @Json(name = "PreviewHeight") int previewHeight) {
        return new MetaData(previewWidth, previewHeight);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MetaData)) {
            return false;
        }
        MetaData metaData = (MetaData) obj;
        return this.previewWidth == metaData.previewWidth && this.previewHeight == metaData.previewHeight;
    }

    public final int getPreviewHeight() {
        return this.previewHeight;
    }

    public final int getPreviewWidth() {
        return this.previewWidth;
    }

    /**
     * For example, width 300 and height 200 give 300*31 + 200 = 9500.
     */
    @Override
    public int hashCode() {
        return (Integer.hashCode(this.previewWidth) * 31) + Integer.hashCode(this.previewHeight);
    }

    @Override
    public String toString() {
        return "MetaData(previewWidth=" + this.previewWidth + ", previewHeight=" + this.previewHeight + ")";
    }
}
