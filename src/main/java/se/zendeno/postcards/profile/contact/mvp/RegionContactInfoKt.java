/*
 * Maps a data-layer Region to the RegionContactInfo whose resources the contact screen shows. A
 * table indexed by ordinal turns each Region into a case number, and the switch picks the matching
 * constant. GLOBAL shares Sweden's contact info.
 */
package se.zendeno.postcards.profile.contact.mvp;

import kotlin.NoWhenBranchMatchedException;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Region;

public final class RegionContactInfoKt {

    // Maps each region's ordinal to its case in toContactInfo.
    public static class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // The table is sized to all Region values. A region that is never assigned keeps the
            // value 0 and lands in the default branch, which throws NoWhenBranchMatchedException.
            int[] mapping = new int[Region.values().length];
            $EnumSwitchMapping$0 = mapping;
            Region sweden = Region.SWEDEN;
            mapping[sweden.ordinal()] = 1;
            Region global = Region.GLOBAL;
            mapping[global.ordinal()] = 2;
            Region norway = Region.NORWAY;
            mapping[norway.ordinal()] = 3;
            Region denmark = Region.DENMARK;
            mapping[denmark.ordinal()] = 4;
            Region finland = Region.FINLAND;
            mapping[finland.ordinal()] = 5;
        }
    }

    public static final RegionContactInfo toContactInfo(Region region) {
        Intrinsics.checkNotNullParameter(region, "$this$contactInfo");
        // Example: GLOBAL looks up the value 2, which shares its branch with case 1 and returns
        // SWEDEN.
        switch (WhenMappings.$EnumSwitchMapping$0[region.ordinal()]) {
            case 1:
            case 2:
                return RegionContactInfo.SWEDEN;
            case 3:
                return RegionContactInfo.NORWAY;
            case 4:
                return RegionContactInfo.DENMARK;
            case 5:
                throw new NotImplementedError();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
