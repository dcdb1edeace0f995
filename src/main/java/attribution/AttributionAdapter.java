/*
 * Feeds a RecyclerView with attribution rows, either parsed from an XML resource through
 * AttributionParser or copied from a given collection into an unmodifiable list, then maps each
 * adapter position to an Attribution. With the header flag on, position 0 shows the app's own
 * attribution and the list is shifted down by one. Every row uses the same layout, and each
 * created view holder receives the click callback so a tap on a url reaches it with that row's
 * Attribution.
 */
package attribution;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.recycler.notify.BaseRecyclerAdapter;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An adapter for a list of [Attribution].
 *
 * @param urlClickListener is called whenever the user clicks the url. [UrlOpener] is the
 *     default implementation.
 */
public final class AttributionAdapter extends BaseRecyclerAdapter<AttributionViewHolder> {

    public static final Companion Companion = new Companion(null);
    /**
     * Used by the masked constructor when the caller leaves the listener out.
     */
    private static final Function2<AttributionViewHolder, Attribution, Unit> DEFAULT_URL_CLICK_LISTENER = UrlOpener.INSTANCE;
    private final Function2<AttributionViewHolder, Attribution, Unit> urlClickListener;

    private List<Attribution> attributions;

    private boolean hasHeader;
    private int layoutRes;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    public AttributionAdapter(Context context, int resource, Function2<? super AttributionViewHolder, ? super Attribution, Unit> urlClickListener) {

        // Parsing runs here on the calling thread; a malformed resource or one with a missing
        // field makes construction fail with the parser's exception.
        this(context, AttributionParser.INSTANCE.parseResource(context, resource), urlClickListener);

    }

    /** Construct from an explicitly given list of [Attribution]s. */
    public AttributionAdapter(Context context, Collection<Attribution> attributions, Function2<? super AttributionViewHolder, ? super Attribution, Unit> urlClickListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributions, "attributions");
        Intrinsics.checkNotNullParameter(urlClickListener, "urlClickListener");

        this.urlClickListener = (Function2<AttributionViewHolder, Attribution, Unit>) urlClickListener;
        // The input is copied before being wrapped, so later changes to the caller's collection do
        // not alter the rows.
        List<Attribution> unmodifiable = Collections.unmodifiableList(CollectionsKt.toList(attributions));
        Intrinsics.checkNotNullExpressionValue(unmodifiable, "Collections.unmodifiableList(this)");
        this.attributions = unmodifiable;
        this.hasHeader = true;
        this.layoutRes = LayoutIds.attributionItem;
    }

    public AttributionAdapter( Context context, int resource,Function2<? super AttributionViewHolder, ? super Attribution, Unit> urlClickListener,int mask,DefaultConstructorMarker marker) {
        // Bit value 4 of mask marks the listener as omitted, so the default opener replaces
        // whatever was passed; other bits are ignored.
        this(context, resource, (mask & 4) != 0 ? DEFAULT_URL_CLICK_LISTENER : urlClickListener);
    }

    @Override
    public AttributionViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = inflater.inflate(layoutRes, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(layoutRes, parent, false)");
        Function2<AttributionViewHolder, Attribution, Unit> listener = urlClickListener;
        return new AttributionViewHolder(view, listener);
    }

    public final Attribution getAttribution(int position) {
        // Example with the header on and three parsed items: position 0 yields APP_ATTRIBUTION and
        // position 2 reads list index 1.
        return hasHeader && position == 0 ? Attribution.APP_ATTRIBUTION : (Attribution) getAttributions().get(position - (hasHeader ? 1 : 0));
    }

    public final List<Attribution> getAttributions() {
        return this.attributions;
    }

    @Override
    public void onBindViewHolder(AttributionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(getAttribution(position));
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so three attributions give a count of four and an empty
        // list still gives one.
        return getAttributions().size() + (hasHeader ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the layout id as the view type, giving all rows a single type.
        return layoutRes;
    }

}
