/*
 * Immutable value types for two kinds of card catalogue category: a frame category holding a list
 * of frames, and a premade-card category holding a titled list of ready-made cards, each with a
 * print format. Both nested category classes extend the abstract base through its marker
 * constructor, and each nested item class is a plain holder. Every type compares, hashes and
 * prints by the values of all its fields, so two separately built instances with the same contents
 * are equal and can serve as map keys or set members.
 */
package se.zendeno.postcards.data;

import java.util.List;

public abstract class CardCategory {
    /**
     * Only code inside this class can call the no-argument constructor; outside callers reach it
     * through the marker overload below.
     */
    private CardCategory() {
    }

    /**
     * The marker argument is never read; it only gives this overload a distinct signature, and
     * both nested categories pass null for it.
     */
    public CardCategory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Category of frames grouped under an image-bank key, with an optional icon.
     */
    public static final class FrameCategory
    extends CardCategory {
        private final ImageCategory.ImageBankCategory key;
        private final String iconUri;
        private final List<Frame> frames;

        /**
         * Throws on a null key or frames list before any field is set; iconUri alone may be null.
         * The list is stored as given, not copied, so later changes to it show through getFrames
         * and equals.
         */
        public FrameCategory(ImageCategory.ImageBankCategory key, String iconUri, List<Frame> frames) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(frames, "frames");
            this.key = key;
            this.iconUri = iconUri;
            this.frames = frames;
        }

        public final List<Frame> getFrames() {
            return this.frames;
        }

        public final String getIconUri() {
            return this.iconUri;
        }

        public final ImageCategory.ImageBankCategory getKey() {
            return this.key;
        }

        @Override
        public boolean equals(Object object) {
            if (this != object) {
                // Compares key, icon and frames with null-safe equality; under List.equals the
                // frames lists match only when they hold equal Frame objects in the same order.
                if (object instanceof FrameCategory && kotlin.jvm.internal.Intrinsics.areEqual(this.key, ((FrameCategory)object).key) && kotlin.jvm.internal.Intrinsics.areEqual(this.iconUri, ((FrameCategory)object).iconUri) && kotlin.jvm.internal.Intrinsics.areEqual(this.frames, ((FrameCategory)object).frames)) {
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int framesHash = 0;
            int keyHash = this.key != null ? this.key.hashCode() : 0;
            int iconUriHash = this.iconUri != null ? this.iconUri.hashCode() : 0;
            List<Frame> list = this.frames;
            if (list != null) {
                framesHash = list.hashCode();
            }
            // Standard 31-multiplier fold in field order. With key hash 2, a null icon (0) and
            // frames hash 5, the result is (2*31+0)*31+5 = 1927. Int overflow wraps silently,
            // which hashCode tolerates.
            return (keyHash * 31 + iconUriHash) * 31 + framesHash;
        }

        @Override
        public String toString() {
            return "FrameCategory(key=" + this.key + ", iconUri=" + this.iconUri + ", frames=" + this.frames + ")";
        }

        /**
         * One selectable frame: a code plus two URI strings, all required to be non-null.
         */
        public static final class Frame {
            private final String code;
            private final String frameUri;
            private final String thumbUri;

            /**
             * Throws on a null code, frameUri or thumbUri, so every constructed Frame carries all
             * three.
             */
            public Frame(String code, String frameUri, String thumbUri) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(frameUri, "frameUri");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thumbUri, "thumbUri");
                this.code = code;
                this.frameUri = frameUri;
                this.thumbUri = thumbUri;
            }

            public final String getCode() {
                return this.code;
            }

            public final String getFrameUri() {
                return this.frameUri;
            }

            public final String getThumbUri() {
                return this.thumbUri;
            }

            @Override
            public boolean equals(Object object) {
                if (this != object) {
                    // Two frames are equal only when code, frame URI and thumbnail URI all match;
                    // identity has already returned true above.
                    if (object instanceof Frame && kotlin.jvm.internal.Intrinsics.areEqual(this.code, ((Frame)object).code) && kotlin.jvm.internal.Intrinsics.areEqual(this.frameUri, ((Frame)object).frameUri) && kotlin.jvm.internal.Intrinsics.areEqual(this.thumbUri, ((Frame)object).thumbUri)) {
                        return true;
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int thumbUriHash = 0;
                int codeHash = this.code != null ? this.code.hashCode() : 0;
                int frameUriHash = this.frameUri != null ? this.frameUri.hashCode() : 0;
                String thumbUri = this.thumbUri;
                if (thumbUri != null) {
                    thumbUriHash = thumbUri.hashCode();
                }
                return (codeHash * 31 + frameUriHash) * 31 + thumbUriHash;
            }

            @Override
            public String toString() {
                return "Frame(code=" + this.code + ", frameUri=" + this.frameUri + ", thumbUri=" + this.thumbUri + ")";
            }
        }

    }

    /**
     * Category of ready-made cards under an image-bank key, with a required display title and an
     * optional icon.
     */
    public static final class PremadeCardCategory
    extends CardCategory {
        private final ImageCategory.ImageBankCategory key;
        private final String iconUri;
        private final String title;
        private final List<PremadeCard> images;

        /**
         * Key, title and images must be non-null or the constructor throws; the images list is
         * kept by reference.
         */
        public PremadeCardCategory(ImageCategory.ImageBankCategory key, String iconUri, String title, List<PremadeCard> images) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(images, "images");
            this.key = key;
            this.iconUri = iconUri;
            this.title = title;
            this.images = images;
        }

        public final String getIconUri() {
            return this.iconUri;
        }

        public final List<PremadeCard> getImages() {
            return this.images;
        }

        public final ImageCategory.ImageBankCategory getKey() {
            return this.key;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object object) {
            if (this != object) {
                // Equality needs all four fields to match, including every PremadeCard in the same
                // order.
                if (object instanceof PremadeCardCategory && kotlin.jvm.internal.Intrinsics.areEqual(this.key, ((PremadeCardCategory)object).key) && kotlin.jvm.internal.Intrinsics.areEqual(this.iconUri, ((PremadeCardCategory)object).iconUri) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, ((PremadeCardCategory)object).title) && kotlin.jvm.internal.Intrinsics.areEqual(this.images, ((PremadeCardCategory)object).images)) {
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int imagesHash = 0;
            int keyHash = this.key != null ? this.key.hashCode() : 0;
            int iconUriHash = this.iconUri != null ? this.iconUri.hashCode() : 0;
            int titleHash = this.title != null ? this.title.hashCode() : 0;
            List<PremadeCard> list = this.images;
            if (list != null) {
                imagesHash = list.hashCode();
            }
            // Four fields are folded left to right with multiplier 31, so swapping the title and
            // icon values changes the hash.
            return ((keyHash * 31 + iconUriHash) * 31 + titleHash) * 31 + imagesHash;
        }

        @Override
        public String toString() {
            // The nested list prints through its own toString, so each card appears as
            // PremadeCard(...).
            return "PremadeCardCategory(key=" + this.key + ", iconUri=" + this.iconUri + ", title=" + this.title + ", images=" + this.images + ")";
        }

        /**
         * A single premade card: identifier, full image URL, optional thumbnail URL and the
         * PostcardFormat it is printed in.
         */
        public static final class PremadeCard {
            private final String id;
            private final String imageUrl;
            private final String thumbnailUrl;
            private final PostcardFormat format;

            /**
             * Only thumbnailUrl may be null; a null id, imageUrl or format throws.
             */
            public PremadeCard(String id, String imageUrl, String thumbnailUrl, PostcardFormat format) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "format");
                this.id = id;
                this.imageUrl = imageUrl;
                this.thumbnailUrl = thumbnailUrl;
                this.format = format;
            }

            public final PostcardFormat getFormat() {
                return this.format;
            }

            public final String getId() {
                return this.id;
            }

            public final String getImageUrl() {
                return this.imageUrl;
            }

            public final String getThumbnailUrl() {
                return this.thumbnailUrl;
            }

            @Override
            public boolean equals(Object object) {
                if (this != object) {
                    if (object instanceof PremadeCard && kotlin.jvm.internal.Intrinsics.areEqual(this.id, ((PremadeCard)object).id) && kotlin.jvm.internal.Intrinsics.areEqual(this.imageUrl, ((PremadeCard)object).imageUrl) && kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnailUrl, ((PremadeCard)object).thumbnailUrl) && kotlin.jvm.internal.Intrinsics.areEqual(this.format, ((PremadeCard)object).format)) {
                        return true;
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int formatHash = 0;
                int idHash = this.id != null ? this.id.hashCode() : 0;
                int imageUrlHash = this.imageUrl != null ? this.imageUrl.hashCode() : 0;
                int thumbnailUrlHash = this.thumbnailUrl != null ? this.thumbnailUrl.hashCode() : 0;
                PostcardFormat postcardFormat = this.format;
                if (postcardFormat != null) {
                    formatHash = postcardFormat.hashCode();
                }
                // With id hash 1, image hash 2, a null thumbnail (0) and format hash 3, this
                // yields ((1*31+2)*31+0)*31+3 = 31716.
                return ((idHash * 31 + imageUrlHash) * 31 + thumbnailUrlHash) * 31 + formatHash;
            }

            @Override
            public String toString() {
                return "PremadeCard(id=" + this.id + ", imageUrl=" + this.imageUrl + ", thumbnailUrl=" + this.thumbnailUrl + ", format=" + this.format + ")";
            }
        }

    }

}
