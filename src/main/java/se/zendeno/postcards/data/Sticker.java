/*
 * Models three kinds of sticker: an emoji, styled text with layout parameters, and an image
 * reference. Each kind is a value type with its own equals, hashCode and toString. matches gives a
 * looser sameness test, which TextSticker overrides so that layout is ignored. A TextSticker is
 * never changed in place; copy and copy$default build a new instance instead. The nested
 * subclasses reach the private base constructor through the public constructor that takes a
 * DefaultConstructorMarker, passing null for it.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Sticker {
    private Sticker() {
    }

    /**
     * By default two stickers match exactly when they are equal, with other on the calling side of
     * the comparison, so a null argument gives false.
     */
    public boolean matches(Sticker other) {
        return Intrinsics.areEqual(other, this);
    }

    public Sticker(DefaultConstructorMarker marker) {
        this();
    }

    public static final class EmojiSticker extends Sticker {
        private final CharSequence emoji;

        public EmojiSticker(CharSequence emoji) {
            // Passes null as the marker to reach the base constructor. The marker only selects
            // this constructor and is not read.
            super(null);
            Intrinsics.checkNotNullParameter(emoji, "emoji");
            this.emoji = emoji;
        }

        public final CharSequence getEmoji() {
            return emoji;
        }

        @Override
        public boolean equals(Object other) {
            // Uses the CharSequence's own equals, so a String and a different CharSequence type
            // holding the same characters need not be equal.
            return this == other ||
                    (other instanceof EmojiSticker
                            && Intrinsics.areEqual(emoji, ((EmojiSticker) other).emoji));
        }

        @Override
        public int hashCode() {
            final CharSequence charSequence = emoji;
            return charSequence != null
                    ? charSequence.hashCode()
                    : 0;
        }

        @Override
        public String toString() {
            return "EmojiSticker(emoji=" + emoji + ")";
        }
    }

    public static final class TextSticker extends Sticker {
        /**
         * Compared by identity in matches and by equals in equals, which give the same result for
         * enum constants.
         */
        public enum Alignment {
            START,
            CENTER,
            END
        }

        private final String text;
        private final int textColor;
        private final FontFamily font;
        /**
         * Kept apart from LayoutParams.absoluteTextSize. matches compares this value but not the
         * layout one.
         */
        private final float userSelectedFontSize;
        private final LayoutParams layoutParams;
        private final Alignment alignment;

        public TextSticker(String text, int textColor, FontFamily font, float userSelectedFontSize, LayoutParams layoutParams, Alignment alignment) {
            super(null);
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(font, "font");
            Intrinsics.checkNotNullParameter(layoutParams, "layoutParams");
            Intrinsics.checkNotNullParameter(alignment, "alignment");
            this.text = text;
            this.textColor = textColor;
            this.font = font;
            this.userSelectedFontSize = userSelectedFontSize;
            this.layoutParams = layoutParams;
            this.alignment = alignment;
        }

        public final Alignment getAlignment() {
            return alignment;
        }

        public final FontFamily getFont() {
            return font;
        }

        public final LayoutParams getLayoutParams() {
            return layoutParams;
        }

        public final String getText() {
            return text;
        }

        public final int getTextColor() {
            return textColor;
        }

        public final float getUserSelectedFontSize() {
            return userSelectedFontSize;
        }

        /**
         * Builds a new sticker from the given values alone and takes nothing from this instance,
         * so every argument must be supplied. Its null checks are the same as the constructor's.
         */
        public final TextSticker copy(String text, int textColor, FontFamily font, float userSelectedFontSize, LayoutParams layoutParams, Alignment alignment) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(font, "font");
            Intrinsics.checkNotNullParameter(layoutParams, "layoutParams");
            Intrinsics.checkNotNullParameter(alignment, "alignment");
            return new TextSticker(text, textColor, font, userSelectedFontSize, layoutParams, alignment);
        }

        // Bits in mask select which arguments fall back to this sticker's current values
        public static TextSticker copy$default(TextSticker textSticker, String str, int color, FontFamily fontFamily, float fontSize, LayoutParams layoutParams, Alignment alignment, int mask, Object obj) {
            // Each bit set in mask keeps the current field instead of the argument: 1 text, 2
            // textColor, 4 font, 8 userSelectedFontSize, 16 layoutParams, 32 alignment. With mask
            // 62 only the text is replaced. obj is not read.
            return textSticker.copy((mask & 1) != 0 ? textSticker.text : str, (mask & 2) != 0 ? textSticker.textColor : color, (mask & 4) != 0 ? textSticker.font : fontFamily, (mask & 8) != 0 ? textSticker.userSelectedFontSize : fontSize, (mask & 16) != 0 ? textSticker.layoutParams : layoutParams, (mask & 32) != 0 ? textSticker.alignment : alignment);
        }

        @Override
        public boolean matches(Sticker other) {
            // Looser than equals because layoutParams is left out, so the same text with different
            // layoutParams still matches. The font size is compared with ==, so 0.0f and -0.0f
            // match here, and NaN never matches, not even itself.
            return other instanceof TextSticker &&
                    Intrinsics.areEqual(text, ((TextSticker) other).text) &&
                    textColor == ((TextSticker) other).textColor &&
                    Intrinsics.areEqual(font, ((TextSticker) other).font) &&
                    userSelectedFontSize == ((TextSticker) other).userSelectedFontSize &&
                    alignment == ((TextSticker) other).alignment;
        }

        @Override
        public boolean equals(Object other) {
            // All six fields count here, layoutParams included. Float.compare treats NaN as equal
            // to itself and treats 0.0f as different from -0.0f.
            return this == other ||
                    (other instanceof TextSticker
                            && Intrinsics.areEqual(text, ((TextSticker) other).text)
                            && textColor == ((TextSticker) other).textColor
                            && Intrinsics.areEqual(font, ((TextSticker) other).font)
                            && Float.compare(userSelectedFontSize, ((TextSticker) other).userSelectedFontSize) == 0
                            && Intrinsics.areEqual(layoutParams, ((TextSticker) other).layoutParams)
                            && Intrinsics.areEqual(alignment, ((TextSticker) other).alignment));
        }

        @Override
        public int hashCode() {
            final String text = this.text;
            // Folds the six fields in declaration order with multiplier 31. The size is hashed
            // with Float.hashCode, which agrees with the Float.compare test in equals.
            int result = (text != null ? text.hashCode() : 0) * 31;
            result += Integer.hashCode(textColor);
            result *= 31;
            final FontFamily newfont = font;
            result = (result + (newfont != null ? newfont.hashCode() : 0)) * 31;
            result += Float.hashCode(userSelectedFontSize);
            result *= 31;
            final LayoutParams newlayoutParams = layoutParams;
            int result2 = result + (newlayoutParams != null ? newlayoutParams.hashCode() : 0);
            result2 *= 31;
            final Alignment newalignment = alignment;
            return result2 + (newalignment != null ? newalignment.hashCode() : 0);
        }

        public static final class LayoutParams {
            /**
             * Shared all-zero instance returned by both getDEFAULT and Companion.getDefault, so
             * every caller gets the same object.
             */
            private static final LayoutParams DEFAULT = new LayoutParams(0.0f, 0, 0, 0);
            public static final Companion Companion = new Companion(null);
            private final float absoluteTextSize;
            private final int decorationMaxHeight;
            private final int decorationMaxWidth;
            private final int postcardMinDimension;

            /**
             * The constructor takes postcardMinDimension second, before the decoration width and
             * height, which is not the order the fields are declared in. Swapping these three int
             * arguments still compiles without error.
             */
            public LayoutParams(float absoluteTextSize, int postcardMinDimension, int decorationMaxWidth, int decorationMaxHeight) {
                this.absoluteTextSize = absoluteTextSize;
                this.postcardMinDimension = postcardMinDimension;
                this.decorationMaxWidth = decorationMaxWidth;
                this.decorationMaxHeight = decorationMaxHeight;
            }

            public static final LayoutParams getDEFAULT() {
                return LayoutParams.DEFAULT;
            }

            public final float getAbsoluteTextSize() {
                return absoluteTextSize;
            }

            public final int getDecorationMaxHeight() {
                return decorationMaxHeight;
            }

            public final int getDecorationMaxWidth() {
                return decorationMaxWidth;
            }

            public final int getPostcardMinDimension() {
                return postcardMinDimension;
            }

            @Override
            public boolean equals(Object other) {
                return this == other ||
                        (other instanceof LayoutParams
                                && Float.compare(absoluteTextSize, ((LayoutParams) other).absoluteTextSize) == 0
                                && postcardMinDimension == ((LayoutParams) other).postcardMinDimension
                                && decorationMaxWidth == ((LayoutParams) other).decorationMaxWidth
                                && decorationMaxHeight == ((LayoutParams) other).decorationMaxHeight);
            }

            @Override
            public int hashCode() {
                // Combines the values in constructor order, not field order, with multiplier 31:
                // absoluteTextSize, postcardMinDimension, decorationMaxWidth, then
                // decorationMaxHeight.
                return (((Float.hashCode(absoluteTextSize) * 31
                        + Integer.hashCode(postcardMinDimension)) * 31
                        + Integer.hashCode(decorationMaxWidth)) * 31)
                        + Integer.hashCode(decorationMaxHeight);
            }

            @Override
            public String toString() {
                return "LayoutParams(absoluteTextSize=" + absoluteTextSize + ", postcardMinDimension=" + postcardMinDimension + ", decorationMaxWidth=" + decorationMaxWidth + ", decorationMaxHeight=" + decorationMaxHeight + ")";
            }

            public static final class Companion {

                private Companion() {
                }

                public final LayoutParams getDefault() {
                    return getDEFAULT();
                }

                public Companion(DefaultConstructorMarker marker) {
                    this();
                }
            }
        }

        @Override
        public String toString() {
            return "TextSticker(text=" + text + ", textColor=" + textColor + 
                    ", font=" + font + ", userSelectedFontSize=" + userSelectedFontSize + 
                    ", layoutParams=" + layoutParams + ", alignment=" + alignment + ")";
        }
    }

    public static final class ImageSticker extends Sticker {
        /**
         * Compared with null-safe equality in equals, and hashed as 0 when null.
         */
        private String uri;

        public final String getUri() {
            return uri;
        }

        @Override
        public boolean equals(Object other) {
            return this == other || ((other instanceof ImageSticker)
                    && Intrinsics.areEqual(this.uri, ((ImageSticker) other).uri));
        }

        @Override
        public int hashCode() {
            final String uri = this.uri;
            return uri != null
                    ? uri.hashCode()
                    : 0;
        }

        @Override
        public String toString() {
            return "ImageSticker(uri=" + this.uri + ")";
        }

        protected ImageSticker() {
            super(null);
        }
    }
}
