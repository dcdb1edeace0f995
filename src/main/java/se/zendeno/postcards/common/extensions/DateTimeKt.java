package se.zendeno.postcards.common.extensions;

import org.threeten.bp.c_2;
import org.threeten.bp.temporal.ChronoUnit;

public final class DateTimeKt {

    /**
     * True when the time is before the current instant minus one hour.
     */
    public static final boolean isBeforeAnHourAgo(c_2 $this$isBeforeAnHourAgo) {
        return $this$isBeforeAnHourAgo.r(c_2.u().h(1, ChronoUnit.HOURS));
    }
}
