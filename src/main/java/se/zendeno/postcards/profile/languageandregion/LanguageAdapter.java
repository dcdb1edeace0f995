/*
 * Feeds a RecyclerView list of selectable languages. setLanguages hands the list to the diffing
 * base adapter, which creates one ViewHolder per visible row. onBindViewHolder passes the item at
 * the row position to ViewHolder.bind, which sets the flag image, the radio state and the label.
 * LanguageItem is an immutable row value holding the language, whether it is selected and whether
 * it stands for the default locale, and its comparison methods drive the diff.
 */
package se.zendeno.postcards.profile.languageandregion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.recycler.notify.Diffable;
import app.recycler.notify.EquatableDiffListAdapter;
import app.recycler.notify.ItemViewHolder;

import com.melsanor.apputils.common.ui.ViewGroupKt;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.data.Language;
import se.zendeno.postcards.extensions.CollectionUtilsKt;

final class LanguageAdapter extends EquatableDiffListAdapter<LanguageAdapter.ViewHolder, LanguageAdapter.LanguageItem> {
    public LanguageAdapter(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public ViewHolder createViewHolder2(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The position indexes the item list last given to setItems, so that list must hold at
        // least position + 1 entries.
        holder.bind(this.getItems().get(position));
    }

    public final void setLanguages(@NotNull List<LanguageItem> languages) {
        Intrinsics.checkNotNullParameter(languages, "languages");

        // Replaces the whole item list. The list passes through
        // CollectionUtilsKt.ensureRandomAccess first, and onBindViewHolder then reads it by index.
        this.setItems(CollectionUtilsKt.ensureRandomAccess(languages), false);
    }

    public static final class ViewHolder extends ItemViewHolder {
        private final ImageView flagView;

        private final TextView nameView;

        private final RadioButton selectedRadio;

        /**
         * Set only from bind, and only for items that are not the default locale. It is never
         * cleared, so after a default-locale item is bound it still holds the language from an
         * earlier bind of this holder, or null if there was none.
         */
        @Nullable
        private Language selectedLanguage;

        public final void bind(@NotNull LanguageItem languageItem) {
            Intrinsics.checkNotNullParameter(languageItem, "languageItem");

            if (!languageItem.isDefaultLocale()) {
                this.selectedLanguage = languageItem.getLanguage();
            }

            // Clipping to the outline trims the flag image to the view's outline shape.
            this.flagView.setClipToOutline(true);
            this.flagView.setImageResource(languageItem.getLanguage().getFlagRes());
            this.selectedRadio.setChecked(languageItem.isSelected());

            int resId = languageItem.getLanguage().getLanguageRes();
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");

            String languageName = context.getString(resId);
            Intrinsics.checkNotNullExpressionValue(languageName, "context.getString(resId)");

            TextView textView = this.nameView;
            // Default-locale rows wrap the name in the automatic_language format string, with the
            // plain name as its only format argument. Other rows show the plain name.
            if (languageItem.isDefaultLocale()) {
                Object[] formatArgs = new Object[1];
                formatArgs[0] = languageName;

                View view = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                Context viewContext = view.getContext();
                Intrinsics.checkNotNullExpressionValue(viewContext, "itemView.context");
                String automaticName = viewContext.getString(R.string.automatic_language, Arrays.copyOf(formatArgs, 1));
                Intrinsics.checkNotNullExpressionValue(automaticName, "context.getString(resId, *formatArgs)");
                languageName = automaticName;
            }

            textView.setText(languageName);
        }

        @Nullable
        public final Language getSelectedLanguage() {
            return this.selectedLanguage;
        }

        public ViewHolder(@NotNull ViewGroup parent) {
            // Inflates list_item_select_language against the parent. The three child views are
            // looked up once here and kept in fields. The casts throw ClassCastException if a
            // layout id points to a different view type.
            super(ViewGroupKt.inflate2$default(parent, R.layout.list_item_select_language, false, 2, null));

            Intrinsics.checkNotNullParameter(parent, "parent");
            View foundView = this.itemView.findViewById(R.id.flag);
            Intrinsics.checkNotNullExpressionValue(foundView, "itemView.findViewById(R.id.flag)");

            this.flagView = (ImageView)foundView;
            foundView = this.itemView.findViewById(R.id.name);
            Intrinsics.checkNotNullExpressionValue(foundView, "itemView.findViewById(R.id.name)");

            this.nameView = (TextView)foundView;
            foundView = this.itemView.findViewById(R.id.selected);
            Intrinsics.checkNotNullExpressionValue(foundView, "itemView.findViewById(R.id.selected)");

            this.selectedRadio = (RadioButton)foundView;
        }
    }

    /**
     * The diff compares rows in two ways. isSameItem uses the full equals over all three fields,
     * while isSameContent compares only the language by reference. Example: the same language with
     * selected flipped is not the same item but has the same content.
     */
    public static final class LanguageItem implements Diffable<LanguageItem> {
        @NotNull
        private final Language language;

        private final boolean selected;
        private final boolean defaultLocale;

        public final boolean isDefaultLocale() {
            return this.defaultLocale;
        }

        @NotNull
        public final Language getLanguage() {
            return this.language;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        @Override
        public boolean isSameItem(@NotNull LanguageItem other) {
            Intrinsics.checkNotNullParameter(other, "other");

            return Intrinsics.areEqual(other, this);
        }

        @Override
        public boolean isSameContent(@NotNull LanguageItem other) {
            Intrinsics.checkNotNullParameter(other, "other");

            return other.language == this.language;
        }

        public LanguageItem(@NotNull Language language, boolean selected, boolean defaultLocale) {
            Intrinsics.checkNotNullParameter(language, "language");

            this.language = language;
            this.selected = selected;
            this.defaultLocale = defaultLocale;
        }

        /**
         * Fills in defaults by bit mask: bit 2 forces selected to false and bit 4 forces
         * defaultLocale to false, whatever was passed. Example: mask 6 with (lang, true, true)
         * gives LanguageItem(lang, false, false), and mask 0 keeps both arguments.
         */
        public LanguageItem(Language language, boolean selected, boolean defaultLocale, int defaultsMask, DefaultConstructorMarker marker) {
            this(language, (defaultsMask & 2) != 0 ? false : selected, (defaultsMask & 4) != 0 ? false : defaultLocale);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // The same reference returns true at once. Otherwise another LanguageItem matches only
            // when the languages are equal and both flags are the same.
            if (this != o) {
                if (o instanceof LanguageItem) {
                    LanguageItem other = (LanguageItem)o;
                    if (Intrinsics.areEqual(this.language, other.language) && this.selected == other.selected && this.defaultLocale == other.defaultLocale) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Language language = this.language;
            // Combines the fields as ((languageHash * 31) + selected) * 31 + defaultLocale, with
            // each flag counting 1 or 0. Example: language hash 10, selected true and
            // defaultLocale false give (310 + 1) * 31 = 9641.
            int result = (language != null ? language.hashCode() : 0) * 31;
            int selectedBit = this.selected ? 1 : 0;
            result = (result + (selectedBit != 0 ? 1 : selectedBit)) * 31;
            int defaultLocaleBit = this.defaultLocale ? 1 : 0;

            return result + (defaultLocaleBit == 0 ? defaultLocaleBit : 1);
        }

        @NotNull
        @Override
        public String toString() {
            return "LanguageItem(language=" + this.language + ", selected=" + this.selected + ", defaultLocale=" + this.defaultLocale + ")";
        }
    }
}
