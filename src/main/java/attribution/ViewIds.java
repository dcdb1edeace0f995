/*
 * View ids that AttributionViewHolder looks up inside each inflated attribution row.
 */
package attribution;

import se.brarafen.riktigavykort.R;

public final class ViewIds {

    public static final int license = R.id.license;
    public static final int title = R.id.title;
    public static final int url = R.id.url;
}
