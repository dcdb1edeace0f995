/*
 * Tells whether an Instant lies more than one hour before the current clock time; an instant
 * exactly one hour ago returns false.
 */
package se.zendeno.postcards.common.extensions;

import org.threeten.bp.Instant;
import org.threeten.bp.temporal.ChronoUnit;

public final class DateTimeKt {

    public static final boolean isBeforeAnHourAgo(Instant $this$isBeforeAnHourAgo) {
        return $this$isBeforeAnHourAgo.isBefore(Instant.now().minus(1, ChronoUnit.HOURS));
    }
}
