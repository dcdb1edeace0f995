/*
 * Card front as two value classes: Premade names a ready design by id, UserMade carries everything
 * the user composes, and both expose their print format through the abstract getter. Each follows
 * Kotlin data-class rules: a null-checking main constructor, a copy that builds a new instance,
 * copy$default and a defaulting constructor driven by bit masks, and equals and hashCode over
 * every field. UserMade's defaults come from DefaultLayouts, so a design built from defaults
 * starts on the first default layout.
 */
package se.zendeno.postcards.data;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A card design is either a premade card picked by id or a card built by the user; both report the
 * format the card is printed in.
 */
public abstract class PostcardFront {
    /**
     * Runs no code; only the marker constructor below calls it.
     */
    private PostcardFront() {
    }

    /**
     * Subclasses pass null here; the parameter only marks this constructor as distinct from the
     * private one.
     */
    public PostcardFront(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Each subclass answers from its own stored format field, which is never null after
     * construction.
     */
    public abstract PostcardFormat getSelectedFormat();

    /**
     * A ready-made design: its id and the format it is printed in, both required and fixed once
     * built.
     */
    public static final class Premade extends PostcardFront {
        private final String premadeId;
        private final PostcardFormat selectedFormat;

        @Override // se.zendeno.postcards.data.PostcardFront
        public PostcardFormat getSelectedFormat() {
            return this.selectedFormat;
        }

        public final String getPremadeId() {
            return this.premadeId;
        }

        /**
         * Each set bit in the mask keeps the current value for that argument: bit 1 keeps the id,
         * bit 2 keeps the format.
         */
        public static Premade copy$default(Premade premade, String str, PostcardFormat postcardFormat, int i, Object obj) {
            // The trailing Object argument is never read.
            if ((i & 1) != 0) {
                str = premade.premadeId;
            }
            if ((i & 2) != 0) {
                postcardFormat = premade.getSelectedFormat();
            }
            // E.g. copy$default(p, "b", null, 2, null) keeps p's format and takes the new id; a
            // clear bit passes the given value on, so a null there throws in copy.
            return premade.copy(str, postcardFormat);
        }

        /**
         * Returns a new instance and leaves this one unchanged.
         */
        public final Premade copy(String premadeId, PostcardFormat selectedFormat) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premadeId, "premadeId");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedFormat, "selectedFormat");
            return new Premade(premadeId, selectedFormat);
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            // Apart from the identity case, an object that isn't a Premade is never equal, a
            // UserMade included.
            if (this != obj) {
                if (obj instanceof Premade) {
                    Premade premade = (Premade) obj;
                    // Two premade designs are equal only when both the id and the format match.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.premadeId, premade.premadeId) && kotlin.jvm.internal.Intrinsics.areEqual(getSelectedFormat(), premade.getSelectedFormat())) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            String str = this.premadeId;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            PostcardFormat selectedFormat = getSelectedFormat();
            return hashCode + (selectedFormat != null ? selectedFormat.hashCode() : 0);
        }

        @Override // java.lang.Object
        public String toString() {
            return "Premade(premadeId=" + this.premadeId + ", selectedFormat=" + getSelectedFormat() + ")";
        }

        /**
         * Both arguments are checked for null before any field is assigned, so a built instance
         * never holds null in either.
         */
        public Premade(String premadeId, PostcardFormat selectedFormat) {
            // The superclass call comes first, as Java requires, then the checks; a null argument
            // throws before either field is set.
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premadeId, "premadeId");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedFormat, "selectedFormat");
            this.premadeId = premadeId;
            this.selectedFormat = selectedFormat;
        }
    }

    /**
     * A card the user composes: the chosen layout, the available layouts keyed by id, images, an
     * optional frame, the format, decorations keyed by UUID and a custom frame.
     */
    public static final class UserMade extends PostcardFront {
        /**
         * All seven fields are set once in the main constructor; only selectedFrameUri may hold
         * null.
         */
        private final CustomFrame customFrame;
        private final Map<UUID, Decoration> decorations;
        private final Map<String, PostcardLayout> layouts;
        private final String selectedFrameUri;
        private final SelectedImageSet selectedImages;
        private final String selectedLayoutId;

        // Fills in defaults for every parameter whose bit is set in the mask.
        public UserMade(String str, Map map, SelectedImageSet selectedImages, String str2, PostcardFormat postcardFormat, Map map2, CustomFrame customFrame, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Mask bits in argument order: 1 layout id, 2 layouts, 4 images, 8 frame URI (null),
            // 16 format, 32 decorations (an empty map), 64 custom frame with all three values
            // zero. A mask of 127 sets all seven bits and so takes every default.
            this((i & 1) != 0 ? firstDefaultLayoutKey() : str, (i & 2) != 0 ? defaultLayoutsByKey() : map, (i & 4) != 0 ? new SelectedImageSet(null, null, 3, null) : selectedImages, (i & 8) != 0 ? null : str2, (i & 16) != 0 ? PostcardFormat.RECTANGULAR_LANDSCAPE : postcardFormat, (i & 32) != 0 ? kotlin.collections.MapsKt.emptyMap() : map2, (i & 64) != 0 ? new CustomFrame(0.0f, 0.0f, 0.0f) : customFrame);
        }

        /**
         * first throws NoSuchElementException when the default layout list is empty, so a
         * defaulted layout id needs at least one default layout.
         */
        private static final String firstDefaultLayoutKey() {
            // Uses the id of the first default layout, so the default selection always names a key
            // that is present in the default layouts map.
            return kotlin.collections.CollectionsKt.first(DefaultLayouts.getDefaultLayouts()).getKey();
        }

        // Default layouts keyed by their id, in their original order.
        private static final Map<String, PostcardLayout> defaultLayoutsByKey() {
            // A source that isn't a Collection is sized as if it held 10; e.g. 5 layouts give
            // mapCapacity 7, raised to 16, while 30 layouts give 41.
            Iterable<PostcardLayout> defaultLayouts = DefaultLayouts.getDefaultLayouts();
            // Capacity is sized from the number of layouts, with a floor of 16, so the map does
            // not need to grow while it is filled.
            LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(defaultLayouts, 10)), 16));
            Iterator it = defaultLayouts.iterator();
            while (it.hasNext()) {
                Object layout = it.next();
                // Layouts sharing an id would overwrite earlier ones, and the last one would win.
                linkedHashMap.put(((PostcardLayout) layout).getKey(), layout);
            }
            // Each call builds a new map, so two defaulted designs never share one.
            return linkedHashMap;
        }

        @Override // se.zendeno.postcards.data.PostcardFront
        public PostcardFormat getSelectedFormat() {
            return this.selectedFormat;
        }

        public final CustomFrame getCustomFrame() {
            return this.customFrame;
        }

        public final Map<UUID, Decoration> getDecorations() {
            return this.decorations;
        }

        public final Map<String, PostcardLayout> getLayouts() {
            return this.layouts;
        }

        public final String getSelectedFrameUri() {
            return this.selectedFrameUri;
        }

        public final SelectedImageSet getSelectedImages() {
            return this.selectedImages;
        }

        public final String getSelectedLayoutId() {
            return this.selectedLayoutId;
        }

        /**
         * Declared after the getters, but assigned in the constructor like the other fields.
         */
        private final PostcardFormat selectedFormat;

        /**
         * The mask bits match the defaulting constructor's bits; a set bit keeps this instance's
         * value for that argument instead of the one passed in.
         */
        public static UserMade copy$default(UserMade userMade, String str, Map map, SelectedImageSet selectedImages, String str2, PostcardFormat postcardFormat, Map map2, CustomFrame customFrame, int i, Object obj) {
            // E.g. mask 111, which is 127 without bit 16, keeps every value but the format, so
            // copy$default(u, null, null, null, null, f, null, null, 111, null) gives the same
            // design in format f.
            if ((i & 1) != 0) {
                str = userMade.selectedLayoutId;
            }
            if ((i & 2) != 0) {
                map = userMade.layouts;
            }
            if ((i & 4) != 0) {
                selectedImages = userMade.selectedImages;
            }
            // With bit 8 clear, the given frame URI is used even when it is null, which clears the
            // frame URI; a null for any other cleared bit throws in copy.
            if ((i & 8) != 0) {
                str2 = userMade.selectedFrameUri;
            }
            if ((i & 16) != 0) {
                postcardFormat = userMade.getSelectedFormat();
            }
            if ((i & 32) != 0) {
                map2 = userMade.decorations;
            }
            if ((i & 64) != 0) {
                customFrame = userMade.customFrame;
            }
            // These locals only rename the values; nothing changes before copy.
            CustomFrame customFrame2 = customFrame;
            PostcardFormat postcardFormat2 = postcardFormat;
            Map map3 = map2;
            return userMade.copy(str, map, selectedImages, str2, postcardFormat2, map3, customFrame2);
        }

        /**
         * Only the frame URI may be null; every other argument is checked before construction.
         */
        public final UserMade copy(String selectedLayoutId, Map<String, ? extends PostcardLayout> layouts, SelectedImageSet selectedImages, String str, PostcardFormat selectedFormat, Map<UUID, Decoration> decorations, CustomFrame customFrame) {
            // The arguments are checked here and again in the constructor, so a null fails before
            // any object is built.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedLayoutId, "selectedLayoutId");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layouts, "layouts");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedImages, "selectedImages");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedFormat, "selectedFormat");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decorations, "decorations");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customFrame, "customFrame");
            // The maps and image set passed in are stored as given, not copied.
            return new UserMade(selectedLayoutId, layouts, selectedImages, str, selectedFormat, decorations, customFrame);
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof UserMade) {
                    UserMade userMade = (UserMade) obj;
                    // Maps compare entry by entry through Map.equals, so two designs holding equal
                    // but separate layout or decoration maps are equal.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.selectedLayoutId, userMade.selectedLayoutId) && kotlin.jvm.internal.Intrinsics.areEqual(this.layouts, userMade.layouts) && kotlin.jvm.internal.Intrinsics.areEqual(this.selectedImages, userMade.selectedImages) && kotlin.jvm.internal.Intrinsics.areEqual(this.selectedFrameUri, userMade.selectedFrameUri) && kotlin.jvm.internal.Intrinsics.areEqual(getSelectedFormat(), userMade.getSelectedFormat()) && kotlin.jvm.internal.Intrinsics.areEqual(this.decorations, userMade.decorations) && kotlin.jvm.internal.Intrinsics.areEqual(this.customFrame, userMade.customFrame)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Only the selectedFrameUri null branch can fire, as the constructor rejects null for
         * every other field; map hashes come from their entries, matching equals.
         */
        public int hashCode() {
            String str = this.selectedLayoutId;
            int i = 0;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            Map<String, PostcardLayout> map = this.layouts;
            int hashCode2 = (hashCode + (map != null ? map.hashCode() : 0)) * 31;
            SelectedImageSet selectedImages = this.selectedImages;
            int hashCode3 = (hashCode2 + (selectedImages != null ? selectedImages.hashCode() : 0)) * 31;
            String str2 = this.selectedFrameUri;
            int hashCode4 = (hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
            PostcardFormat selectedFormat = getSelectedFormat();
            int hashCode5 = (hashCode4 + (selectedFormat != null ? selectedFormat.hashCode() : 0)) * 31;
            Map<UUID, Decoration> map2 = this.decorations;
            int hashCode6 = (hashCode5 + (map2 != null ? map2.hashCode() : 0)) * 31;
            CustomFrame customFrame = this.customFrame;
            if (customFrame != null) {
                i = customFrame.hashCode();
            }
            return hashCode6 + i;
        }

        public String toString() {
            return "UserMade(selectedLayoutId=" + this.selectedLayoutId + ", layouts=" + this.layouts + ", selectedImages=" + this.selectedImages + ", selectedFrameUri=" + this.selectedFrameUri + ", selectedFormat=" + getSelectedFormat() + ", decorations=" + this.decorations + ", customFrame=" + this.customFrame + ")";
        }

        /**
         * Main constructor: the defaulting constructor and copy both end here, and it checks six
         * arguments before the first field is set.
         */
        public UserMade(String selectedLayoutId, Map<String, ? extends PostcardLayout> layouts, SelectedImageSet selectedImages, String str, PostcardFormat selectedFormat, Map<UUID, Decoration> decorations, CustomFrame customFrame) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedLayoutId, "selectedLayoutId");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layouts, "layouts");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedImages, "selectedImages");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedFormat, "selectedFormat");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decorations, "decorations");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customFrame, "customFrame");
            this.selectedLayoutId = selectedLayoutId;
            // The cast only narrows the wildcard type; the map passed in is stored as it is.
            this.layouts = (Map<String, PostcardLayout>) layouts;
            this.selectedImages = selectedImages;
            this.selectedFrameUri = str;
            this.selectedFormat = selectedFormat;
            this.decorations = decorations;
            this.customFrame = customFrame;
        }

        /**
         * Builds a design entirely from defaults: the first default layout, all default layouts,
         * empty images and decorations, and the rectangular landscape format.
         */
        public UserMade() {
            // The seven nulls are only placeholders; none of them reaches the main constructor's
            // checks.
            this(null, null, null, null, null, null, null, 127, null);
        }
    }
}
