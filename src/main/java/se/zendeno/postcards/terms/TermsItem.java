/*
 * Defines the closed set of rows on the terms screen: header, summary, formatted paragraphs,
 * bullets, links and accept button. Each row keeps its values in final fields and gives field-wise
 * equals, hashCode and toString, treating null fields as ordinary values. For Diffable, isSameItem
 * asks for full equality. isSameContent only checks that both rows are the same kind, with links
 * also matching on id.
 */
package se.zendeno.postcards.terms;

import java.util.List;

import app.recycler.notify.Diffable;

import kotlin.jvm.internal.Intrinsics;

public abstract class TermsItem implements Diffable<TermsItem> {
    /**
     * Private, so only the row classes nested below can extend TermsItem and no other kind of row
     * can exist.
     */
    private TermsItem() {}


    /**
     * Title row; either string may be null.
     */
    public static final class Header extends TermsItem {

        private final String feature;
        private final String title;

        public Header(String feature, String title) {
            super();
            this.feature = feature;
            this.title = title;
        }

        public final String getFeature() {
            return feature;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public boolean isSameItem(TermsItem other) {
            // True only when other equals this in every field; a null other gives false because
            // this is never null.
            return Intrinsics.areEqual(other, this);
        }

        @Override
        public boolean isSameContent(TermsItem other) {
            // Any two headers count as the same content, whatever their feature or title.
            return other instanceof Header;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Header) {
                    Header header = (Header)other;
                    // areEqual is null-safe, so two null features, or two null titles, count as
                    // equal.
                    if (Intrinsics.areEqual(this.feature, header.feature) && Intrinsics.areEqual(this.title, header.title)) {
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
            String value = this.feature;
            // Feature hash times 31 plus title hash, with null as 0; e.g. feature null and title
            // "A" gives 0 * 31 + 65 = 65.
            int result = (value != null ? value.hashCode() : 0) * 31;
            value = this.title;
            return result + (value != null ? value.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Header(feature=" + this.feature + ", title=" + this.title + ")";
        }
    }

    public static final class Summary extends TermsItem {

        private final String text;

        public Summary(String text) {
            super();
            this.text = text;
        }

        public final String getText() {
            return text;
        }

        @Override
        public boolean isSameItem(TermsItem other) {
            return Intrinsics.areEqual(other, this);
        }

        @Override
        public boolean isSameContent(TermsItem other) {
            // As with the other rows except Link, any Summary matches any other here.
            return other instanceof Summary;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Summary) {
                    Summary summary = (Summary)other;
                    if (Intrinsics.areEqual(this.text, summary.text)) {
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
            String value = this.text;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Summary(text=" + this.text + ")";
        }
    }

    public static final class Paragraphs extends TermsItem {

        /**
         * Kept as a CharSequence so formatted text can be stored; equality relies on that object's
         * own equals.
         */
        private final CharSequence text;

        public Paragraphs(CharSequence text) {
            super();
            this.text = text;
        }

        public final CharSequence getText() {
            return text;
        }

        @Override
        public boolean isSameItem(TermsItem other) {
            return Intrinsics.areEqual(other, this);
        }

        @Override
        public boolean isSameContent(TermsItem other) {
            return other instanceof Paragraphs;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Paragraphs) {
                    Paragraphs paragraphs = (Paragraphs)other;
                    if (Intrinsics.areEqual(this.text, paragraphs.text)) {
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
            CharSequence value = this.text;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Paragraphs(text=" + this.text + ")";
        }
    }

    public static final class Bullets extends TermsItem {

        /**
         * Equality uses List.equals, so the same strings in another order make the rows unequal.
         */
        private final List<String> bullets;

        public Bullets(List<String> bullets) {
            super();
            this.bullets = bullets;
        }

        public final List<String> getBullets() {
            return bullets;
        }

        @Override
        public boolean isSameItem(TermsItem other) {
            return Intrinsics.areEqual(other, this);
        }

        @Override
        public boolean isSameContent(TermsItem other) {
            return other instanceof Bullets;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Bullets) {
                    Bullets bulletsItem = (Bullets)other;
                    if (Intrinsics.areEqual(this.bullets, bulletsItem.bullets)) {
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
            List<String> value = this.bullets;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Bullets(bullets=" + this.bullets + ")";
        }
    }

    public static final class Link extends TermsItem {
        /**
         * Position of the link in the terms' link list, counted from 0.
         */
        private final int id;
        private final String title;
        private final String url;
        /**
         * Set by the model only for the final link in the list.
         */
        private final boolean lastItem;

        public Link(int id, String title, String url, boolean lastItem) {
            super();
            this.id = id;
            this.title = title;
            this.url = url;
            this.lastItem = lastItem;
        }

        public final boolean isLastItem() {
            return lastItem;
        }

        public final String getTitle() {
            return title;
        }

        public final String getUrl() {
            return url;
        }

        @Override
        public boolean isSameItem(TermsItem other) {
            return Intrinsics.areEqual(other, this);
        }

        @Override
        public boolean isSameContent(TermsItem other) {
            // Two links match here only if their ids are equal; title, url and lastItem are
            // ignored.
            return other instanceof Link && ((Link) other).id == this.id;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Link) {
                    Link link = (Link)other;
                    // All four fields must match, so two links at the same position with different
                    // urls are unequal.
                    if (this.id == link.id && Intrinsics.areEqual(this.title, link.title) && Intrinsics.areEqual(this.url, link.url) && this.lastItem == link.lastItem) {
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
            // Folds id, title and url with factor 31, then adds 1 for a last item; e.g. id 2, null
            // title and url, lastItem true: 62, 1922, 59582, plus 1 gives 59583.
            int idHash = Integer.hashCode(this.id);
            int result = idHash * 31;
            String value = this.title;
            result = (result + (value != null ? value.hashCode() : 0)) * 31;
            value = this.url;
            int combined = (result + (value != null ? value.hashCode() : 0)) * 31;
            int lastItemHash = this.lastItem ? 1 : 0;
            return combined + (lastItemHash != 0 ? 1 : lastItemHash);
        }

        @Override
        public String toString() {
            return "Link(id=" + this.id + ", title=" + this.title + ", url=" + this.url + ", lastItem=" + this.lastItem + ")";
        }
    }

    public static final class AcceptButton extends TermsItem {

        /**
         * True when the user accepted the terms, or whenever the model builds the screen in view
         * mode.
         */
        private final boolean hasAcceptedTerms;

        public AcceptButton(boolean hasAcceptedTerms) {
            super();
            this.hasAcceptedTerms = hasAcceptedTerms;
        }

        public final boolean getHasAcceptedTerms() {
            return hasAcceptedTerms;
        }

        @Override
        public boolean isSameItem(TermsItem other) {
            return Intrinsics.areEqual(other, this);
        }

        @Override
        public boolean isSameContent(TermsItem other) {
            return other instanceof AcceptButton;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof AcceptButton) {
                    AcceptButton button = (AcceptButton)other;
                    if (this.hasAcceptedTerms == button.hasAcceptedTerms) {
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
            int acceptedHash = this.hasAcceptedTerms ? 1 : 0;
            // Gives 1 for true and 0 for false.
            return acceptedHash != 0 ? 1 : acceptedHash;
        }

        @Override
        public String toString() {
            return "AcceptButton(hasAcceptedTerms=" + this.hasAcceptedTerms + ")";
        }
    }
}
