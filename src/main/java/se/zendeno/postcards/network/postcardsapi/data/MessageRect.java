/*
 * Immutable rectangle given by integer x, y, width and height, read from the X, Y, Width and
 * Height JSON keys. The no-argument constructor yields the defaults 100, 100, 240 and 280. The
 * four-argument constructor and copy keep values exactly as given, with no range checks, so
 * negative or zero sizes pass through.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageRect {
    private final int height;
    private final int width;
    private final int x;
    private final int y;

    /**
     * Mask 15 sets all four low bits, so every zero argument is replaced, giving x=100, y=100,
     * width=240 and height=280.
     */
    public MessageRect() {
        this(0, 0, 0, 0, 15, (DefaultConstructorMarker) null);
    }

    /**
     * Arguments run x, y, width, height, which differs from the field declaration order.
     */
    public MessageRect(@Json(name = "X") int x, @Json(name = "Y") int y, @Json(name = "Width") int width, @Json(name = "Height") int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    // Default-argument constructor: bits in mask mark the arguments that take their default value
    public MessageRect(int x, int y, int width, int height, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 100 : x, (mask & 2) != 0 ? 100 : y, (mask & 4) != 0 ? 240 : width, (mask & 8) != 0 ? 280 : height);
    }

    public final MessageRect copy(@Json(name = "X") int x, @Json(name = "Y") int y, @Json(name = "Width") int width, @Json(name = "Height") int height) {
        return new MessageRect(x, y, width, height);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageRect)) {
            return false;
        }
        MessageRect messageRect = (MessageRect) obj;
        return this.x == messageRect.x && this.y == messageRect.y && this.width == messageRect.width && this.height == messageRect.height;
    }

    /**
     * For example, x=1, y=2, width=3 and height=4 give ((1*31+2)*31+3)*31+4 = 31810.
     */
    @Override
    public int hashCode() {
        return (((((Integer.hashCode(this.x) * 31) + Integer.hashCode(this.y)) * 31) + Integer.hashCode(this.width)) * 31) + Integer.hashCode(this.height);
    }

    @Override
    public String toString() {
        return "MessageRect(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
