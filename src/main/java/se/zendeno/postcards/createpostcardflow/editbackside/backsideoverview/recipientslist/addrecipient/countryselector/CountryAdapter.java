/*
 * Shows a selectable list of countries in a RecyclerView: the presenter builds CountryItem values,
 * setCountries hands them to the diffing base adapter, and each CountryViewHolder binds one item's
 * flag, name and radio state. Items carry their own selected and first-row flags, so the holder
 * needs no outside state. The holder keeps the first-row flag to answer getDividerType, and keeps
 * the bound country so callers can read it back.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.countryselector;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.recycler.notify.Diffable;
import app.recycler.notify.DividerProvider;
import app.recycler.notify.EquatableDiffListAdapter;

import com.melsanor.apputils.common.ui.ViewGroupKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.extensions.CollectionUtilsKt;

public final class CountryAdapter extends EquatableDiffListAdapter<CountryAdapter.CountryViewHolder, CountryAdapter.CountryItem> {
   public CountryAdapter(Context context) {
      super(context);
   }

   @Override
   public void onBindViewHolder(CountryViewHolder holder, int position) {
      // Reads the item at this adapter position from the list last stored by setItems.
      holder.bind((CountryItem) this.getItems().get(position));
   }

   @Override
   public CountryViewHolder createViewHolder2(ViewGroup parent, int viewType) {
      return new CountryViewHolder(parent);
   }

   public final void setCountries(List<CountryItem> countries) {
      // The list goes through ensureRandomAccess before it is stored, since onBindViewHolder reads
      // it by index on every bind.
      this.setItems(CollectionUtilsKt.ensureRandomAccess(countries), false);
   }

   /**
    * Immutable row model holding a country plus its selected and first-row flags, compared by
    * value.
    */
   public static final class CountryItem implements Diffable<CountryItem> {
      private final Country country;
      private final boolean selected;
      private final boolean firstItem;

      public CountryItem(Country country, boolean selected, boolean firstItem) {
         this.country = country;
         this.selected = selected;
         this.firstItem = firstItem;
      }

      public final Country getCountry() {
         return this.country;
      }

      public final boolean getFirstItem() {
         return this.firstItem;
      }

      public final boolean getSelected() {
         return this.selected;
      }

      /**
       * True only when country, selected and firstItem all match, so a row whose selection or
       * first-row flag changed does not count as the same item.
       */
      @Override
      public boolean isSameItem(CountryItem other) {
         return Intrinsics.areEqual(other, this);
      }

      /**
       * Compares the country alone and ignores both flags.
       */
      @Override
      public boolean isSameContent(CountryItem other) {
         return Intrinsics.areEqual(other.country, this.country);
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof CountryItem) {
               CountryItem item = (CountryItem) other;
               if (Intrinsics.areEqual(this.country, item.country) && this.selected == item.selected && this.firstItem == item.firstItem) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      /**
       * Combines the same three fields as equals, so equal items hash alike; for example, a null
       * country with selected true and firstItem false gives (0*31+1)*31+0 = 31.
       */
      @Override
      public int hashCode() {
         int result = (this.country != null ? this.country.hashCode() : 0) * 31;
         result = (result + (this.selected ? 1 : 0)) * 31;
         return result + (this.firstItem ? 1 : 0);
      }

      @Override
      public String toString() {
         return "CountryItem(country=" + this.country + ", selected=" + this.selected + ", firstItem=" + this.firstItem + ")";
      }
   }

   public static final class CountryViewHolder extends RecyclerView.ViewHolder implements DividerProvider {
      /**
       * Set on each bind and read back through getCountry; it stays null until the holder is first
       * bound.
       */
      public Country country;
      private final ImageView flagView;
      private final TextView countryNameView;
      private final RadioButton selectedView;
      /**
       * Copied from the item in bind, so getDividerType reflects the row now shown rather than one
       * this recycled holder showed earlier.
       */
      private boolean firstItem;

      public final Country getCountry() {
         return this.country;
      }

      // The first item in the list gets a different divider than the rest.
      @Override
      public final int getDividerType() {
         int dividerType;
         if (this.firstItem) {
            dividerType = 0;
         } else {
            dividerType = 1;
         }

         return dividerType;
      }

      public CountryViewHolder(ViewGroup parent) {
         // Inflates list_item_country_selector for parent and looks up the flag, name and radio
         // views once, so bind only has to set their contents.
         super(ViewGroupKt.inflate2$default(parent, R.layout.list_item_country_selector, false, 2, null));
         this.flagView = (ImageView) this.itemView.findViewById(R.id.flag);
         this.countryNameView = (TextView) this.itemView.findViewById(R.id.country_name);
         this.selectedView = (RadioButton) this.itemView.findViewById(R.id.country_selected);
      }

      public final void bind(CountryItem countryItem) {
         this.firstItem = countryItem.getFirstItem();
         this.country = countryItem.getCountry();
         this.flagView.setClipToOutline(true);
         Number flagIcon = countryItem.getCountry().getFlagIcon();
         // A country without a flag clears the image; otherwise a recycled holder would keep
         // showing the previous country's flag.
         if (flagIcon != null) {
            int flagResource = flagIcon.intValue();
            this.flagView.setImageResource(flagResource);
         } else {
            this.flagView.setImageDrawable(null);
         }

         this.countryNameView.setText(countryItem.getCountry().getName());
         // The radio button only mirrors the item's selected flag, and it is made non-clickable so
         // a tap cannot toggle it apart from the model.
         this.selectedView.setChecked(countryItem.getSelected());
         this.selectedView.setClickable(false);
      }
   }
}
