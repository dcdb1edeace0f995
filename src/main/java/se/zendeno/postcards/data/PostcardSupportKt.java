/*
 * Decides which formats a size can use: SQUARE only on A51, and every other format on every size
 * except A51.
 */
package se.zendeno.postcards.data;

import org.jetbrains.annotations.NotNull;

public final class PostcardSupportKt {

    public static final boolean supportsFormat(@NotNull PostcardSizeName $this$supportsFormat, @NotNull PostcardFormat format) {
        boolean supported = false;
        if (format == PostcardFormat.SQUARE) {
            if ($this$supportsFormat == PostcardSizeName.A51) {
                supported = true;
            }
        } else if ($this$supportsFormat != PostcardSizeName.A51) {
            supported = true;
        }

        return supported;
    }
}
