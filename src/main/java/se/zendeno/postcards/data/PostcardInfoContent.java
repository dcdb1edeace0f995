/*
 * Builds postcard info content from terms items in two forms. One is a plain text of the header
 * title, summary, paragraphs, bullets and links, separated by blank lines. The other is an ordered
 * list of the same items, ending with the accept button.
 */
package se.zendeno.postcards.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import se.zendeno.postcards.terms.TermsItem;

public final class PostcardInfoContent {
    private final String text;
    private final List<TermsItem> items;

    @NotNull
    public final List<TermsItem> getItems() {
        return this.items;
    }

    public PostcardInfoContent(@NotNull TermsItem.Header header, @Nullable TermsItem.Summary summary, @Nullable TermsItem.Paragraphs paragraphs, @Nullable TermsItem.Bullets bullets, @NotNull List<TermsItem.Link> links, @NotNull TermsItem.AcceptButton acceptButton) {
        // A null summary or paragraphs item is dropped rather than written as empty text.
        List<CharSequence> texts = CollectionsKt.listOfNotNull(new CharSequence[]{header.getTitle(), summary != null ? summary.getText() : null, paragraphs != null ? paragraphs.getText() : null});
        List<String> bulletTexts;
        if (bullets != null) {
            bulletTexts = bullets.getBullets();
        } else {
            bulletTexts = null;
        }

        if (bulletTexts == null) {
            bulletTexts = CollectionsKt.emptyList();
        }

        List<CharSequence> textsWithBullets = CollectionsKt.<CharSequence>plus(texts, bulletTexts);
        Collection<String> linkTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(links, 10));

        for (TermsItem.Link link : links) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Object[] args = new Object[]{link.getTitle(), link.getUrl()};
            // Each link becomes title, colon, space and URL, so title Help with URL h gives "Help:
            // h".
            String linkText = String.format("%s: %s", Arrays.copyOf(args, args.length));
            linkTexts.add(linkText);
        }

        List<CharSequence> allTexts = CollectionsKt.<CharSequence>plus(textsWithBullets, linkTexts);
        // Limit -1 means no truncation. For example, title "Terms", paragraphs "P" and bullets a
        // and b give "Terms\n\nP\n\na\n\nb".
        this.text = CollectionsKt.joinToString(allTexts, "\n\n", "", "", -1, "...", null);
        // The order is header, summary, paragraphs and bullets (nulls dropped), then every link,
        // and the accept button last.
        this.items = CollectionsKt.<TermsItem>plus(CollectionsKt.<TermsItem>plus(CollectionsKt.listOfNotNull(new TermsItem[]{header, summary, paragraphs, bullets}), links), acceptButton);
    }

}
