/*
 * Converts a JoinedPostcard read from storage into the domain Postcard. toPostcard first splits
 * decorations into front and back maps, then collects recipient ids from the order or cart rows
 * depending on state. It builds either a premade front or a user-made one through
 * buildPostcardSource. Finally it resolves the card size, falling back to one based on the format.
 * The font lookup function is only passed on to the sticker converters.
 */
package se.zendeno.postcards.persistence.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.FontFamily;
import se.zendeno.postcards.data.LayoutImageTransforms;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardLayout;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardSizeNameKt;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.data.SelectedImageSet;
import se.zendeno.postcards.persistence.extensions.EnumMappers;
import se.zendeno.postcards.persistence.extensions.ImageTransformMapper;
import se.zendeno.postcards.persistence.extensions.PersistedStickerConvertersKt;
import se.zendeno.postcards.persistence.extensions.PostcardLayoutMapper;

public final class PostcardMapper {

    /**
     * Builds the user-made front from one stored front plus all of the postcard's images and
     * layout params. The images give an index-to-uri map in list order. The same list and the
     * front's layout id feed the transform mapper, and the layout params feed the layout mapper.
     * The front decoration map, already built, is attached as it is.
     */
    private static final PostcardFront buildPostcardSource(PostcardFormat format, PersistedPostcardFront front,
            List<PersistedPostcardFrontLayoutParams> layoutParams, List<PersistedPostcardImage> images,
            Map<UUID, Decoration> frontDecorationMap) {
        String layoutId = front.getLayoutId();
        String frameUri = front.getFrameUri();
        // Kotlin's map sizing for the image count, raised to at least 16. With 3 images,
        // mapCapacity gives 5, so 16 is used; with 30 images it gives 41.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(images, 10)), 16);
        Map<Integer, String> imageIndexToUri = new LinkedHashMap<>(capacity);
        for (PersistedPostcardImage image : images) {
            // A repeated image index overwrites the earlier uri but keeps the entry's first
            // insertion position.
            imageIndexToUri.put(image.getImageIndex(), image.getUri());
        }
        LayoutImageTransforms imageTransforms = new LayoutImageTransforms(
                ImageTransformMapper.persistedImagesToImageTransformMap(images, front.getLayoutId()));
        SelectedImageSet selectedImageSet = new SelectedImageSet(imageIndexToUri, imageTransforms);
        Map<String, PostcardLayout> layouts = PostcardLayoutMapper.persistedLayoutParamsToPostcardLayoutMap(layoutParams, front.getLayoutId());
        CustomFrame customFrame = front.getCustomFrame();
        return new PostcardFront.UserMade(layoutId, layouts, selectedImageSet, frameUri, format, frontDecorationMap,
                customFrame);
    }

    public static final Postcard toPostcard(JoinedPostcard joinedPostcard,
            Function1<? super String, FontFamily> getFontByName) {
        // Decorations are split by isFront in two passes. The texts and emoji stickers are passed
        // whole to both conversions.
        List<PersistedDecoration> frontDecorations = new ArrayList<>();
        for (PersistedDecoration decoration : joinedPostcard.getDecorations()) {
            if (decoration.isFront()) {
                frontDecorations.add(decoration);
            }
        }
        Map<UUID, Decoration> frontDecorationMap = PersistedStickerConvertersKt.toDecorationMap(frontDecorations,
                joinedPostcard.getTexts(), joinedPostcard.getEmojiStickers(), getFontByName);
        List<PersistedDecoration> backDecorations = new ArrayList<>();
        for (PersistedDecoration decoration : joinedPostcard.getDecorations()) {
            if (!decoration.isFront()) {
                backDecorations.add(decoration);
            }
        }
        Map<UUID, Decoration> backDecorationMap = PersistedStickerConvertersKt.toDecorationMap(backDecorations,
                joinedPostcard.getTexts(), joinedPostcard.getEmojiStickers(), getFontByName);
        // Sent postcards take their recipients from the order, all others from the cart
        Set recipientIds = joinedPostcard.getPersistedPostcard().getState() == PersistedPostcardState.SENT
                ? kotlin.sequences.SequencesKt.toSet(kotlin.sequences.SequencesKt.map(CollectionsKt.asSequence(joinedPostcard.getOrderItems()), OrderItemIdSelector.INSTANCE))
                : kotlin.sequences.SequencesKt.toSet(kotlin.sequences.SequencesKt.map(CollectionsKt.asSequence(joinedPostcard.getCartItems()), CartItemIdSelector.INSTANCE));
        UUID uuid = joinedPostcard.getPersistedPostcard().getUuid();
        PostcardFront frontDesign;
        // A null premadeFront means the front is user-made. Only the first stored front is used,
        // and an empty fronts list makes first throw a NoSuchElementException.
        if (joinedPostcard.getPersistedPostcard().getPremadeFront() == null) {
            frontDesign = buildPostcardSource(joinedPostcard.getPersistedPostcard().getFormat(),
                    CollectionsKt.first(joinedPostcard.getFronts()), joinedPostcard.getLayoutParams(),
                    joinedPostcard.getImages(), frontDecorationMap);
        } else {
            // A premade front carries only the name and the format. The stored fronts, images,
            // layout params and the front decoration map are not used on this path.
            String premadeFront = joinedPostcard.getPersistedPostcard().getPremadeFront();
            Intrinsics.checkNotNull(premadeFront);
            PostcardFormat format = joinedPostcard.getPersistedPostcard().getFormat();
            frontDesign = new PostcardFront.Premade(premadeFront, format);
        }
        // The back holds the recipient id set, with duplicates collapsed, and the back decoration
        // map.
        PostcardBack back = new PostcardBack(recipientIds, backDecorationMap);
        PostcardState state = EnumMappers.toPostcardState(joinedPostcard.getPersistedPostcard().getState());
        Date date = joinedPostcard.getPersistedPostcard().getDate();
        PersistedCardSizeName cardSizeName = joinedPostcard.getPersistedPostcard().getCardSizeName();
        PostcardSizeName sizeName;
        // Falls back to the format's default size when no size was stored or when EnumMappers
        // returns null for it. Otherwise the assignment inside the condition keeps the mapped
        // size.
        if (cardSizeName == null || (sizeName = EnumMappers.toCardSizeName(cardSizeName)) == null) {
            sizeName = PostcardSizeNameKt.defaultPostcardSizeName(joinedPostcard.getPersistedPostcard().getFormat());
        }
        return new Postcard(uuid, frontDesign, back, state, sizeName, date);
    }
}
