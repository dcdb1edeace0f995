package attribution;

import se.brarafen.riktigavykort.R;

public final class LayoutIds {

    /** Layout resource of a single attribution list item. */
    public static final int attributionItem = R.layout.attribution_item;

}
