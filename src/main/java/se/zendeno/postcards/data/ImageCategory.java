/*
 * Base type for image category keys. ImageBankCategory identifies a category by an integer id, and
 * its equality, hash and text are all derived from that id alone.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public abstract class ImageCategory {
    /**
     * Nested subtypes reach this private constructor through the marker constructor below, and
     * ImageBankCategory passes null as the marker.
     */
    private ImageCategory() {
    }

    public ImageCategory(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ImageBankCategory extends ImageCategory {
        private final int categoryId;

        public final int getCategoryId() {
            return categoryId;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ImageCategory.ImageBankCategory) {
                    ImageCategory.ImageBankCategory that = (ImageCategory.ImageBankCategory)other;
                    // Two keys are equal exactly when their ids match, so ImageBankCategory(7)
                    // equals any other ImageBankCategory(7).
                    if (this.categoryId == that.categoryId) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.categoryId);
        }

        @Override
        @NotNull
        public String toString() {
            // For id 7 this gives ImageBank(categoryId=7).
            return "ImageBank(categoryId=" + this.categoryId + ")";
        }

        public ImageBankCategory(int categoryId) {
            super(null);
            this.categoryId = categoryId;
        }
    }

}
