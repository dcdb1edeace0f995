/*
 * Builds the terms screen's content from a TermsRepository, shaped by the TermsMode given at
 * construction. The first call to getPostcardsTerms creates a Single that zips the repository's
 * terms with the first accepted-terms flag. It then maps them into a PostcardInfoContent of
 * header, optional summary, paragraphs, bullets, links and accept button. Later calls get that
 * same Single back.
 */
package se.zendeno.postcards.terms.mvp;

import io.reactivex.Single;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import se.zendeno.postcards.cache.data.TermsMode;
import se.zendeno.postcards.cache.data.VersionedTerms;
import se.zendeno.postcards.common.extensions.EmailExtensions;
import se.zendeno.postcards.data.PostcardInfoContent;
import se.zendeno.postcards.repositories.TermsRepository;
import se.zendeno.postcards.terms.TermsItem;

public final class TermsModelImpl implements TermsModel {

    private final TermsRepository termsRepository;
    /**
     * EDIT makes isEditMode true; VIEW forces the accept button into its accepted state.
     */
    private final TermsMode termsMode;

    public TermsModelImpl(TermsRepository termsRepository, TermsMode termsMode) {
        this.termsRepository = termsRepository;
        this.termsMode = termsMode;

    }

    @Override
    public boolean isEditMode() {
        return this.termsMode == TermsMode.EDIT;
    }

    // Combines the terms with the accepted flag into the screen content, built once on first access
    private final Lazy postcardsTerms$delegate = LazyKt.lazy(new Function0<Single<PostcardInfoContent>>() {
        @Override
        public final Single<PostcardInfoContent> invoke() {
            // Both sources must succeed: an error from either fails the Single, as does a flag
            // stream that completes without a value, through firstOrError.
            return Single.zip(
                    TermsModelImpl.this.termsRepository.getTerms(),
                    TermsModelImpl.this.termsRepository.observeTermsAccepted().firstOrError(),
                    new BiFunction() {
                        @Override
                        public Object apply(Object t1, Object t2) {
                            return this.toPostcardInfoContent((VersionedTerms.Terms)t1, (Boolean)t2);
                        }

                        public final PostcardInfoContent toPostcardInfoContent(VersionedTerms.Terms terms, boolean hasAcceptedTerms) {
                            TermsItem.Header header = new TermsItem.Header(terms.getFeature(), terms.getTitle());
                            String additionalText = terms.getSummary();
                            boolean isBlank = additionalText == null || StringsKt.isBlank(additionalText);
                            // A blank summary is left out
                            if (isBlank) {
                                additionalText = null;
                            }
                            final TermsItem.Summary summary = additionalText != null ? new TermsItem.Summary(additionalText) : null;
                            final List<String> paras = terms.getParagraphs();

                            // Paragraphs are joined with two HTML breaks between them; the limit
                            // of -1 means no truncation, so "..." is never added. E.g. ["A", "B"]
                            // becomes "A<br/><br/>B".
                            String html = paras != null? CollectionsKt.joinToString(paras, "<br/><br/>", "", "", -1, "...", null): null;
                            String escapedHtml = null;
                            if (html != null) {
                                // Newlines inside a paragraph then become single breaks, matched
                                // case-sensitively, e.g. "A\nB" becomes "A<br/>B".
                                escapedHtml = StringsKt.replace(html, "\n", "<br/>", false);
                            }
                            final TermsItem.Paragraphs paragraphs;
                            // With no paragraph list there is no paragraphs row.
                            if (escapedHtml != null) {
                                paragraphs = new TermsItem.Paragraphs(EmailExtensions.toSpanned(escapedHtml));
                            } else {
                                paragraphs = null;
                            }
                            final TermsItem.Bullets bullets;
                            List<String> bulletList = terms.getBullets();
                            // An empty list still gives a Bullets row; only a null list leaves it
                            // out.
                            if (bulletList != null) {
                                bullets = new TermsItem.Bullets(bulletList);
                            } else {
                                bullets = null;
                            }

                            int index = 0;

                            Iterable<VersionedTerms.Terms.Link> termLinks = terms.getLinks();
                            // Sized to the link count when the links form a Collection, otherwise
                            // to 10.
                            final ArrayList<TermsItem.Link> links = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(termLinks, 10));
                            for(VersionedTerms.Terms.Link link : termLinks) {
                                int linkIndex = index++;
                                // index++ turns negative once more than Integer.MAX_VALUE links
                                // are counted, and throwIndexOverflow then throws.
                                if (linkIndex < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                }
                                // getLastIndex is size minus one, so with three links only the
                                // link with id 2 has lastItem set; getLinks is called again on
                                // each pass.
                                links.add(new TermsItem.Link(linkIndex, link.getTitle(), link.getUrl(), linkIndex == CollectionsKt.getLastIndex(terms.getLinks())));
                            }

                            // Accepted if the user accepted or the mode is VIEW; e.g. VIEW with a
                            // false flag still gives true.
                            final TermsItem.AcceptButton acceptButton = new TermsItem.AcceptButton(hasAcceptedTerms || TermsModelImpl.this.termsMode == TermsMode.VIEW);
                            // Summary, paragraphs and bullets may be null here; header, links and
                            // button never are.
                            return new PostcardInfoContent(header, summary, paragraphs, bullets, links, acceptButton);
                        }
                    });
        }
    });

    @Override
    public Single<PostcardInfoContent> getPostcardsTerms() {
        // Returns the same Single on every call, made by the lazy delegate on first use.
        return (Single) this.postcardsTerms$delegate.getValue();
    }
}
