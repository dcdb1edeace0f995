/*
 * Value holder for one image URI, with equality, hashing and string form all taken from that URI
 * alone.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a single photogallery image.
 */
public final class PhotoImage {
    private final String imageUri;

    public PhotoImage(String imageUri) {
        this.imageUri = imageUri;
    }

    public final String getImageUri() {
        return this.imageUri;
    }

    @Override
    public boolean equals(Object o) {
        // Two images are equal when their URIs are equal or both null.
        if (this != o) {
            if (o instanceof PhotoImage) {
                PhotoImage other = (PhotoImage) o;
                if (Intrinsics.areEqual(this.imageUri, other.imageUri)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String imageUri = this.imageUri;
        // A null URI hashes to 0, which matches equals treating two null URIs as equal.
        return imageUri != null ? imageUri.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PhotoImage(imageUri=" + this.imageUri + ")";
    }
}
