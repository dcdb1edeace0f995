/*
 * Stored form of a text sticker: its text, an int colour, a font name, an alignment string, a
 * relative font size and four layout numbers, tagged with its own UUID, a postcard UUID and a
 * front flag. The uuid, text, font and alignment must be non-null, while postcardUuid may be null.
 * Font and alignment are kept as plain strings and are not checked here; converting back depends
 * on them matching what the reader accepts. equals and hashCode cover all twelve values, comparing
 * floats through Float.compare and Float.hashCode.
 */
package se.zendeno.postcards.persistence.entity;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class PersistedTextSticker {

    /**
     * Free text here; only specific strings are accepted when it is parsed back into an alignment.
     */
    private final String alignment;

    private final float absoluteTextSize;

    private final int decorationMaxHeight;

    private final int decorationMaxWidth;

    /**
     * Font is kept by name, not as a font object, and is resolved again when read.
     */
    private final String font;

    private final boolean front;

    private final int postcardMinDimension;

    private final UUID postcardUuid;

    private final float relativeFontSize;

    private final String text;

    /**
     * Stored and compared as a plain int.
     */
    private final int textColor;

    private final UUID uuid;

    /**
     * Parameter order differs from field declaration order: content first (text, colour, font,
     * relative size, alignment), then the four layout numbers. Positional callers must follow this
     * signature.
     */
    public PersistedTextSticker(UUID uuid,
                         UUID postcardUuid,
                         boolean front,
                         String text,
                         int textColor,
                         String font,
                         float relativeFontSize,
                         String alignment,
                         float absoluteTextSize,
                         int postcardMinDimension,
                         int decorationMaxWidth,
                         int decorationMaxHeight) {
        // Checks run before any assignment, so a null uuid, text, font or alignment makes
        // construction throw.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(font, "font");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        this.uuid = uuid;
        this.postcardUuid = postcardUuid;
        this.front = front;
        this.text = text;
        this.textColor = textColor;
        this.font = font;
        this.relativeFontSize = relativeFontSize;
        this.alignment = alignment;
        this.absoluteTextSize = absoluteTextSize;
        this.postcardMinDimension = postcardMinDimension;
        this.decorationMaxWidth = decorationMaxWidth;
        this.decorationMaxHeight = decorationMaxHeight;
    }

    public final float getAbsoluteTextSize() {
        return this.absoluteTextSize;
    }

    public final String getAlignment() {
        return this.alignment;
    }

    public final int getDecorationMaxHeight() {
        return this.decorationMaxHeight;
    }

    public final int getDecorationMaxWidth() {
        return this.decorationMaxWidth;
    }

    public final String getFont() {
        return this.font;
    }

    public final boolean getFront() {
        return this.front;
    }

    public final int getPostcardMinDimension() {
        return this.postcardMinDimension;
    }

    public final UUID getPostcardUuid() {
        return this.postcardUuid;
    }

    public final float getRelativeFontSize() {
        return this.relativeFontSize;
    }

    public final String getText() {
        return this.text;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof PersistedTextSticker) {
            PersistedTextSticker that = (PersistedTextSticker)other;
            // Both float sizes use Float.compare, so NaN equals NaN while 0.0f and -0.0f differ.
            if (Intrinsics.areEqual(this.uuid, that.uuid) && Intrinsics.areEqual(this.postcardUuid, that.postcardUuid) && this.front == that.front && Intrinsics.areEqual(
                    this.text,
                    that.text
            ) && this.textColor == that.textColor && Intrinsics.areEqual(
                    this.font,
                    that.font
            ) && Float.compare(this.relativeFontSize, that.relativeFontSize) == 0 && Intrinsics.areEqual(
                    this.alignment,
                    that.alignment
            ) && Float.compare(this.absoluteTextSize, that.absoluteTextSize) == 0 && this.postcardMinDimension
                    == that.postcardMinDimension && this.decorationMaxWidth == that.decorationMaxWidth && this.decorationMaxHeight
                    == that.decorationMaxHeight) {
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Folds all twelve values with multiplier 31 in constructor argument order. Nulls count as
        // 0 and the boolean counts as 1 or 0.
        UUID uuidValue = this.uuid;
        int fieldHash = 0;
        int result;
        if (uuidValue != null) {
            result = uuidValue.hashCode();
        } else {
            result = 0;
        }

        byte prime = 31;
        result *= prime;
        UUID postcardUuidValue = this.postcardUuid;
        if (postcardUuidValue != null) {
            fieldHash = postcardUuidValue.hashCode();
        }

        result = (result + fieldHash) * prime;
        // The front flag contributes 1 when true and 0 when false.
        int otherHash = this.front ? 1 : 0;

        result = (result + otherHash) * prime;
        String stringValue = this.text;
        if (stringValue != null) {
            fieldHash = stringValue.hashCode();
        } else {
            fieldHash = 0;
        }

        // Text and textColor are folded in one step before the font value is read.
        result = ((result + fieldHash) * prime + Integer.hashCode(this.textColor)) * prime;
        stringValue = this.font;
        if (stringValue != null) {
            fieldHash = stringValue.hashCode();
        } else {
            fieldHash = 0;
        }

        // Font's hash waits in fieldHash and alignment's in otherHash until the return expression
        // combines them in order with the float and int fields.
        stringValue = this.alignment;
        if (stringValue != null) {
            otherHash = stringValue.hashCode();
        } else {
            otherHash = 0;
        }

        return ((((((result + fieldHash) * prime + Float.hashCode(
                this.relativeFontSize
        )) * prime + otherHash) * prime + Float.hashCode(
                this.absoluteTextSize
        )) * prime + Integer.hashCode(
                this.postcardMinDimension
        )) * prime + Integer.hashCode(this.decorationMaxWidth)) * prime + Integer.hashCode(this.decorationMaxHeight);
    }

    @Override
    public String toString() {
        // Values print in constructor argument order.
        return "PersistedTextSticker(uuid=" + this.uuid + ", postcardUuid=" + this.postcardUuid + ", front=" + this.front + ", text=" + this.text + ", textColor=" + this.textColor + ", font=" + this.font + ", relativeFontSize=" + this.relativeFontSize + ", alignment=" + this.alignment + ", absoluteTextSize=" + this.absoluteTextSize + ", postcardMinDimension=" + this.postcardMinDimension +
                ", decorationMaxWidth=" + this.decorationMaxWidth + ", decorationMaxHeight=" + this.decorationMaxHeight + ")";
    }


}
