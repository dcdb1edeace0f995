/*
 * Gathers one stored postcard with all its child rows (fronts, layout params, images, decorations,
 * text and emoji stickers, cart and order recipients) so that PostcardMapper.toPostcard can build
 * a domain Postcard in one pass. The postcard is fixed at construction. Each child list starts
 * empty and is replaced as a whole through a setter. Equality, hashing and printing depend on the
 * postcard alone.
 */
package se.zendeno.postcards.persistence.entity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class JoinedPostcard {

    private PersistedPostcard persistedPostcard;
    private List<PersistedPostcardFront> fronts;
    private List<PersistedPostcardFrontLayoutParams> layoutParams;

    private List<PersistedPostcardImage> images;

    private List<PersistedDecoration> decorations;

    private List<PersistedTextSticker> texts;

    private List<PersistedEmojiSticker> emojiStickers;

    /**
     * Recipient relations from the cart. setRecipientRelations fills this list, and PostcardMapper
     * reads it for postcards that are not yet sent.
     */
    private List<PostcardRecipientRelation> cartItems;

    /**
     * Recipients of the placed order. setRecipients fills this list, and PostcardMapper reads it
     * only when the postcard state is SENT.
     */
    private List<PersistedRecipient> orderItems;

    public final List<PersistedDecoration> getDecorations() {
        return this.decorations;
    }

    public final List<PostcardRecipientRelation> getCartItems() {
        return this.cartItems;
    }

    public final List<PersistedEmojiSticker> getEmojiStickers() {
        return this.emojiStickers;
    }

    public final List<PersistedPostcardFront> getFronts() {
        return this.fronts;
    }

    public final List<PersistedPostcardImage> getImages() {
        return this.images;
    }

    public final List<PersistedPostcardFrontLayoutParams> getLayoutParams() {
        return this.layoutParams;
    }

    public final List<PersistedRecipient> getOrderItems() {
        return this.orderItems;
    }

    public final PersistedPostcard getPersistedPostcard() {
        return this.persistedPostcard;
    }

    public final List<PersistedTextSticker> getTexts() {
        return this.texts;
    }

    public final void setDecorations(List<PersistedDecoration> decorations) {
        this.decorations = decorations;
    }

    /**
     * Setter names do not follow the field names: this one fills cartItems, setRecipients fills
     * orderItems, setFrontLayoutParams fills layoutParams and setTextStickers fills texts.
     */
    public final void setRecipientRelations(List<PostcardRecipientRelation> cartItems) {
        this.cartItems = cartItems;
    }

    public final void setEmojiStickers(List<PersistedEmojiSticker> emojiStickers) {
        this.emojiStickers = emojiStickers;
    }

    public final void setFronts(List<PersistedPostcardFront> fronts) {
        this.fronts = fronts;
    }

    public final void setImages(List<PersistedPostcardImage> images) {
        this.images = images;
    }

    public final void setFrontLayoutParams(List<PersistedPostcardFrontLayoutParams> layoutParams) {
        this.layoutParams = layoutParams;
    }

    public final void setRecipients(List<PersistedRecipient> orderItems) {
        this.orderItems = orderItems;
    }

    public final void setTextStickers(List<PersistedTextSticker> texts) {
        this.texts = texts;
    }

    /**
     * Every list begins as Kotlin's empty list, so the getters return a non-null list even when a
     * child query found nothing. A setter that passes null undoes this.
     */
    public JoinedPostcard(PersistedPostcard persistedPostcard) {
        this.persistedPostcard = persistedPostcard;
        this.fronts = CollectionsKt.emptyList();
        this.layoutParams = CollectionsKt.emptyList();
        this.images = CollectionsKt.emptyList();
        this.decorations = CollectionsKt.emptyList();
        this.texts = CollectionsKt.emptyList();
        this.emojiStickers = CollectionsKt.emptyList();
        this.cartItems = CollectionsKt.emptyList();
        this.orderItems = CollectionsKt.emptyList();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the postcard is compared, so two joins of the same postcard with different child
        // lists are equal.
        if (other instanceof JoinedPostcard) {
            return Intrinsics.areEqual(this.persistedPostcard, ((JoinedPostcard) other).persistedPostcard);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash matches equals: it is the postcard's hash, or 0 when the postcard is null.
        PersistedPostcard persistedPostcard2 = this.persistedPostcard;
        if (persistedPostcard2 != null) {
            return persistedPostcard2.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "JoinedPostcard(persistedPostcard=" + this.persistedPostcard + ")";
    }
}
