/*
 * Shows regions as selectable rows, each with a flag, a name in the UI language and a radio
 * button. setRegions hands RegionItem values to the diffing base adapter, and onBindViewHolder
 * fetches the item at each position and binds it with the adapter's fixed locale. The GLOBAL
 * region uses its own flag view and a string resource for its name, while every other region's
 * name comes from Java's locale display names.
 */
package se.zendeno.postcards.profile.languageandregion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.recycler.notify.Diffable;
import app.recycler.notify.EquatableDiffListAdapter;
import app.recycler.notify.ItemViewHolder;

import com.melsanor.apputils.common.ui.ViewGroupKt;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.data.Region;
import se.zendeno.postcards.extensions.CollectionUtilsKt;

final class RegionAdapter extends EquatableDiffListAdapter<RegionAdapter.RegionViewHolder, RegionAdapter.RegionItem> {

    /**
     * Its language decides the language of every region name shown, and since it is final, a
     * language change needs a new adapter.
     */
    private final Locale locale;

    public RegionAdapter(Context context, Locale locale) {
        super(context);
        this.locale = locale;
    }

    @Override public RegionViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new RegionViewHolder(parent);
    }

    @Override public void onBindViewHolder(RegionViewHolder holder, int position) {
        final RegionItem languageItem = this.getItems().get(position);
        holder.bind(languageItem, this.locale);
    }

    /**
     * The list goes through ensureRandomAccess first because onBindViewHolder reads items by
     * position index.
     */
    public void setRegions(List<RegionItem> regions) {
        setItems(CollectionUtilsKt.ensureRandomAccess(regions), false);
    }

    public static final class RegionViewHolder extends ItemViewHolder {

        private final ImageView flagView;

        private final ImageView globalFlagView;

        private final TextView nameView;

        private final RadioButton selectedView;

        /**
         * Region last bound to this row, null until the first bind.
         */
        public Region region;

        public RegionViewHolder(ViewGroup parent) {
            // Inflates the row without attaching it to the parent.
            super(ViewGroupKt.inflate2$default(parent, R.layout.list_item_select_language, false, 2, null));
            this.flagView = this.itemView.findViewById(R.id.flag);
            this.globalFlagView = this.itemView.findViewById(R.id.global_flag);
            this.nameView = this.itemView.findViewById(R.id.name);
            this.selectedView = this.itemView.findViewById(R.id.selected);
        }

        /**
         * Each branch sets the visibility of both flag views, because a recycled holder may still
         * show the other case's state.
         */
        public void bind(RegionItem regionItem, Locale locale) {
            this.region = regionItem.getRegion();

            this.selectedView.setChecked(regionItem.isSelected());
            this.flagView.setClipToOutline(true);

            // GLOBAL has no country to name, so it takes a string resource, and the regular flag
            // goes INVISIBLE, keeping its space, rather than GONE.
            if (this.region == Region.GLOBAL) {
                this.flagView.setVisibility(View.INVISIBLE);
                this.globalFlagView.setVisibility(View.VISIBLE);
                this.globalFlagView.setImageResource(regionItem.getRegion().getFlagRes());
                this.nameView.setText(this.itemView.getContext().getString(R.string.language_and_region_global_region));
            }
            else {
                this.flagView.setVisibility(View.VISIBLE);
                this.globalFlagView.setVisibility(View.GONE);
                this.flagView.setImageResource(regionItem.getRegion().getFlagRes());
                // Builds a locale from the UI language and the region's ISO code and asks for the
                // country name in that language, so language sv with code DE gives Tyskland.
                this.nameView.setText(new Locale(
                    locale.getLanguage(),
                    this.region.getRegionIsoCode()
                ).getDisplayCountry(new Locale(locale.getLanguage())));
            }

        }

        public Region getRegion() {
            return this.region;
        }
    }

    /**
     * Immutable row data pairing a region with whether it is the chosen one, so old and new lists
     * can be compared.
     */
    public static final class RegionItem implements Diffable<RegionItem> {

        private final Region region;
        private final boolean selected;

        public RegionItem(Region region, boolean selected) {
            this.region = region;
            this.selected = selected;
        }

        public Region getRegion() {
            return this.region;
        }

        public boolean isSelected() {
            return this.selected;
        }

        /**
         * Two items are the same item only when equals holds, which needs both the region and the
         * selected flag to match.
         */
        @Override public boolean isSameItem(RegionItem other) {
            return other.equals(this);
        }

        /**
         * Content comparison looks at the region alone and ignores the selected flag.
         */
        @Override public boolean isSameContent(RegionItem other) {
            return other.region == this.region;
        }

        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof RegionItem)) return false;

            RegionItem that = (RegionItem)o;

            return Objects.equals(this.region, that.region) && this.selected == that.selected;
        }

        /**
         * Matches equals: a null region hashes as 0, then the region hash is multiplied by 31 and
         * 1 is added if selected.
         */
        @Override public int hashCode() {
            return (this.region != null ? this.region.hashCode() : 0) * 31 + (this.selected ? 1 : 0);
        }

        @NonNull @Override public String toString() {
            return "RegionItem(" +
                "region=" + this.region +
                ", selected=" + this.selected +
                ')';
        }
    }
}
