/*
 * Models the entries of the image picker list as a closed set of kinds: photo, add-photo tile and
 * placeholder. Each entry can tell a diffing step whether another entry is the same item and
 * whether its content matches. The private constructor limits the subclasses to the three nested
 * here, and the tile and the placeholder are single shared instances.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images;

import kotlin.jvm.internal.Intrinsics;

import app.recycler.notify.Diffable;

import se.zendeno.postcards.data.ImageItem;
import se.zendeno.postcards.ui.BaseSelectImageAdapter;

public abstract class SelectImageItem implements Diffable<SelectImageItem> {

    private SelectImageItem() {

    }

    public static final class PhotoItem extends SelectImageItem implements BaseSelectImageAdapter.ImageItem<SelectImageItem> {
        private final ImageItem image;

        public PhotoItem(ImageItem image) {
            this.image = image;
        }

        @Override public ImageItem getImage() {
            return this.image;
        }

        @Override
        public boolean isSameItem(SelectImageItem other) {
            // Both checks delegate to the wrapped ImageItem, so two PhotoItems match exactly when
            // their images match, and an entry of any other kind never matches.
            return (other instanceof PhotoItem) && ((PhotoItem) other).getImage().isSameItem(getImage());
        }

        @Override
        public boolean isSameContent(SelectImageItem other) {
            return (other instanceof PhotoItem) && ((PhotoItem) other).getImage().isSameContent(getImage());
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if ((other instanceof PhotoItem)) {
                    ImageItem imageItem = this.image;
                    PhotoItem photoItem = (PhotoItem) other;
                    ImageItem imageItem2 = photoItem.getImage();
                    // Intrinsics.areEqual is a null-safe equals, so two PhotoItems that both wrap
                    // null images count as equal.
                    if (!Intrinsics.areEqual(imageItem, imageItem2)) return false;
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            ImageItem imageItem = getImage();
            // A null image hashes to 0, in line with equals treating two null images as equal.
            int i = 0;
            if (imageItem != null) {
                i = imageItem.hashCode();
            }
            return i;
        }

        @Override
        public String toString() {
            return "Photo(image=" + getImage() + ")";
        }
    }

    public static final class AddPhotoItem extends SelectImageItem {
        public static final AddPhotoItem INSTANCE;

        @Override
        public boolean isSameContent(SelectImageItem other) {
            // Content matches only the shared instance itself, while isSameItem below answers true
            // for every argument.
            return Intrinsics.areEqual(other, this);
        }

        @Override
        public boolean isSameItem(SelectImageItem other) {
            return true;
        }

        private AddPhotoItem() {
        }
        static {
            AddPhotoItem instance = new AddPhotoItem();
            INSTANCE = instance;
        }
    }

    public static final class PlaceholderItem extends SelectImageItem {
        public static final PlaceholderItem INSTANCE;

        @Override
        public boolean isSameContent(SelectImageItem other) {
            // Same rule as the add-photo tile: content matches only this shared instance, and
            // identity answers true for any argument.
            return Intrinsics.areEqual(other, this);
        }

        @Override
        public boolean isSameItem(SelectImageItem other) {
            return true;
        }

        private PlaceholderItem() {

        }

        static {
            PlaceholderItem instance = new PlaceholderItem();
            INSTANCE = instance;
        }
    }
}
