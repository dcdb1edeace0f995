/*
 * Converts between domain decorations and stickers and their persisted forms. On write,
 * toDatabaseDecoration stores placement plus a type key chosen from the sticker's class, while
 * toDatabaseTextSticker and toDatabaseEmojiSticker store sticker content under a caller-given
 * uuid. On read, toDecorationMap indexes text and emoji rows by uuid. Then, for each persisted
 * decoration, it parses the type key, fetches the sticker row under the decoration's own uuid,
 * rebuilds the sticker and wraps it in a Decoration. A decoration and its sticker row must
 * therefore share a uuid. Image stickers can be written as a type key but fail when read back.
 */
package se.zendeno.postcards.persistence.extensions;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import se.zendeno.postcards.data.FontFamily;
import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.Sticker;
import se.zendeno.postcards.data.Sticker.EmojiSticker;
import se.zendeno.postcards.data.Sticker.ImageSticker;
import se.zendeno.postcards.data.Sticker.TextSticker;
import se.zendeno.postcards.data.Sticker.TextSticker.LayoutParams;
import se.zendeno.postcards.persistence.entity.PersistedDecoration;
import se.zendeno.postcards.persistence.entity.PersistedEmojiSticker;
import se.zendeno.postcards.persistence.entity.PersistedTextSticker;

public final class PersistedStickerConvertersKt {

    /**
     * A null alignment throws NullPointerException at the switch; the default branch is reached
     * only for an enum constant not listed here.
     */
    private static final String toDatabaseAlignment(TextSticker.Alignment alignment) {

        String databaseAlignment;
        switch (alignment) {
            case END:
                databaseAlignment = "opposite";
                break;
            case START:
                databaseAlignment = "normal";
                break;
            case CENTER:
                databaseAlignment = "center";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return databaseAlignment;
    }

    /**
     * Matches the stored string exactly and case-sensitively against each enum key. For example,
     * "emoji" gives EMOJI, while "Text", an empty string or null throws IllegalArgumentException.
     */
    public static final PersistedStickerType persistedStickerType(PersistedDecoration decoration) {
        Intrinsics.checkNotNullParameter(decoration, "$this$parsePersistedStickerType");
        String stickerType = decoration.getStickerType();

        PersistedStickerType type;
        if (Intrinsics.areEqual(stickerType, PersistedStickerType.TEXT.getDatabaseKey())) {
            type = PersistedStickerType.TEXT;
        } else if (Intrinsics.areEqual(stickerType, PersistedStickerType.EMOJI.getDatabaseKey())) {
            type = PersistedStickerType.EMOJI;
        } else {
            if (!Intrinsics.areEqual(stickerType, PersistedStickerType.IMAGE.getDatabaseKey())) {

                throw new IllegalArgumentException("Could not parse database sticker type");
            }

            type = PersistedStickerType.IMAGE;
        }

        return type;
    }

    /**
     * Tests each candidate through toDatabaseAlignment, so reading and writing share one string
     * table. "center" reads back as CENTER, "normal" as START and "opposite" as END; any other
     * string throws.
     */
    private static final TextSticker.Alignment parseTextStickerAlignment(PersistedTextSticker textSticker) {
        String databaseAlignment = textSticker.getAlignment();
        TextSticker.Alignment alignment;
        if (Intrinsics.areEqual(databaseAlignment, toDatabaseAlignment(TextSticker.Alignment.CENTER))) {
            alignment = TextSticker.Alignment.CENTER;
        } else if (Intrinsics.areEqual(databaseAlignment, toDatabaseAlignment(TextSticker.Alignment.START))) {
            alignment = TextSticker.Alignment.START;
        } else {
            if (!Intrinsics.areEqual(databaseAlignment, toDatabaseAlignment(TextSticker.Alignment.END))) {
                throw new IllegalArgumentException("Could not parse database text sticker alignment");
            }

            alignment = TextSticker.Alignment.END;
        }

        return alignment;
    }

    /**
     * The emoji is stored in its toString form. For toDecorationMap to find this row later, uuid
     * must equal the uuid of the decoration showing this sticker.
     */
    public static final PersistedEmojiSticker toDatabaseEmojiSticker(EmojiSticker emojiSticker,
                                                                 UUID uuid,
                                                                 UUID postcardUuid,
                                                                 boolean front) {
        Intrinsics.checkNotNullParameter(emojiSticker, "$this$toDatabase");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(postcardUuid, "postcardUUID");
        return new PersistedEmojiSticker(uuid, postcardUuid, front, emojiSticker.getEmoji().toString());
    }

    /**
     * The user-selected font size goes into the relative font size field, and the four layout
     * params are flattened into separate fields. The font is kept by name and later resolved
     * through getFontByName, so that function must recognise every name written here.
     */
    public static final PersistedTextSticker toDatabaseTextSticker(TextSticker textSticker,
                                                                UUID uuid,
                                                                UUID postcardUuid,
                                                                boolean front) {
        Intrinsics.checkNotNullParameter(textSticker, "$this$toDatabase");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(postcardUuid, "postcardUUID");
        return new PersistedTextSticker(uuid,
                postcardUuid,
                front,
                textSticker.getText(),
                textSticker.getTextColor(),
                textSticker.getFont().getFontName(),
                textSticker.getUserSelectedFontSize(),
                toDatabaseAlignment(textSticker.getAlignment()),
                textSticker.getLayoutParams().getAbsoluteTextSize(),
                textSticker.getLayoutParams().getPostcardMinDimension(),
                textSticker.getLayoutParams().getDecorationMaxWidth(),
                textSticker.getLayoutParams().getDecorationMaxHeight());
    }

    /**
     * Only placement and the sticker's type key are stored here. The sticker's content needs its
     * own text or emoji row written under the decoration's uuid.
     */
    public static final PersistedDecoration toDatabaseDecoration(Decoration decoration, UUID postcardUuid, boolean front) {
        Intrinsics.checkNotNullParameter(decoration, "$this$toDatabaseDecoration");
        Intrinsics.checkNotNullParameter(postcardUuid, "postcardUUID");
        return new PersistedDecoration(decoration.getUuid(),
                postcardUuid,
                front,
                decoration.getX(),
                decoration.getY(),
                decoration.getAnchor(),
                decoration.getScale(),
                decoration.getRotation(),
                stickerDatabaseKey(decoration.getSticker()));
    }

    /**
     * Chooses the key by runtime subclass; a Sticker of any other class throws
     * NoWhenBranchMatchedException.
     */
    private static final String stickerDatabaseKey(Sticker sticker) {
        String databaseKey;
        if (sticker instanceof ImageSticker) {
            databaseKey = PersistedStickerType.IMAGE.getDatabaseKey();
        } else if (sticker instanceof EmojiSticker) {
            databaseKey = PersistedStickerType.EMOJI.getDatabaseKey();
        } else {
            if (!(sticker instanceof TextSticker)) {
                throw new NoWhenBranchMatchedException();
            }

            databaseKey = PersistedStickerType.TEXT.getDatabaseKey();
        }

        return databaseKey;
    }

    /**
     * Identity and placement come from the persisted row; the sticker is supplied already rebuilt.
     */
    public static final Decoration toDecoration(PersistedDecoration persistedDecoration, Sticker sticker) {
        Intrinsics.checkNotNullParameter(persistedDecoration, "$this$toDecoration");
        Intrinsics.checkNotNullParameter(sticker, "sticker");
        return new Decoration(persistedDecoration.getUuid(),
                sticker,
                persistedDecoration.getX(),
                persistedDecoration.getY(),
                persistedDecoration.getAnchor(),
                persistedDecoration.getScale(),
                persistedDecoration.getRotation());
    }

    /**
     * Returns decorations keyed by uuid in list order. The whole call throws on the first
     * decoration whose type is image or unknown, or whose matching sticker row is missing.
     */
    public static final Map<UUID, Decoration> toDecorationMap(List<PersistedDecoration> persistedDecorations,
                                                           List<PersistedTextSticker> textStickers,
                                                           List<PersistedEmojiSticker> emojiStickers,
                                                           Function1<? super String, FontFamily> getFontByName) {
        Intrinsics.checkNotNullParameter(persistedDecorations, "$this$toDecorationMap");
        Intrinsics.checkNotNullParameter(textStickers, "textStickers");
        Intrinsics.checkNotNullParameter(emojiStickers, "emojiStickers");
        Intrinsics.checkNotNullParameter(getFontByName, "getFontByName");
        // Presizes the index: collectionSizeOrDefault yields the list size, and mapCapacity scales
        // it to fit that many entries under the default load factor, floored at 16. For example,
        // 30 rows request capacity 41, and 4 rows request 16.
        int textCapacity = CollectionsKt.collectionSizeOrDefault(textStickers, 10);
        textCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(textCapacity), 16);
        Map<UUID, PersistedTextSticker> textStickersByUuid = new LinkedHashMap<>(textCapacity);

        for (PersistedTextSticker textSticker : textStickers) {
            // If two rows share a uuid, the later one replaces the earlier.
            textStickersByUuid.put(textSticker.getUuid(), textSticker);
        }

        int emojiCapacity = CollectionsKt.collectionSizeOrDefault(emojiStickers, 10);
        emojiCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(emojiCapacity), 16);
        Map<UUID, PersistedEmojiSticker> emojiStickersByUuid = new LinkedHashMap<>(emojiCapacity);

        for (PersistedEmojiSticker emojiSticker : emojiStickers) {
            emojiStickersByUuid.put(emojiSticker.getUuid(), emojiSticker);
        }

        // The sequence is lazy, so each mapping, including font lookups and any exception, runs
        // only as the loop below pulls it.
        Sequence<Decoration> decorations = SequencesKt.map(CollectionsKt.asSequence(persistedDecorations),
                new DecorationMapper(getFontByName, textStickersByUuid, emojiStickersByUuid));
        // A repeated decoration uuid keeps its first position in iteration order but ends up with
        // the last decoration mapped.
        Map<UUID, Decoration> decorationsByUuid = new LinkedHashMap<>();

        for (Iterator<Decoration> iterator = decorations.iterator(); iterator.hasNext();) {
            Decoration decoration = iterator.next();
            decorationsByUuid.put(decoration.getUuid(), decoration);
        }

        return decorationsByUuid;
    }

    public static final EmojiSticker toEmojiSticker(PersistedEmojiSticker persistedEmojiSticker) {
        Intrinsics.checkNotNullParameter(persistedEmojiSticker, "$this$toEmojiSticker");
        // Only the emoji is carried over; uuid, postcard and side stay in the persisted row.
        return new EmojiSticker(persistedEmojiSticker.getEmoji());
    }

    /**
     * getFontByName is called once per sticker with the stored font name. Alignment parsing throws
     * on an unrecognised string.
     */
    public static final TextSticker toTextSticker(PersistedTextSticker persistedTextSticker,
                                               Function1<? super String, FontFamily> getFontByName) {
        Intrinsics.checkNotNullParameter(persistedTextSticker, "$this$toTextSticker");
        Intrinsics.checkNotNullParameter(getFontByName, "getFontByName");
        return new TextSticker(persistedTextSticker.getText(),
                persistedTextSticker.getTextColor(),
                getFontByName.invoke(persistedTextSticker.getFont()),
                persistedTextSticker.getRelativeFontSize(),
                new LayoutParams(persistedTextSticker.getAbsoluteTextSize(),
                persistedTextSticker.getPostcardMinDimension(),
                persistedTextSticker.getDecorationMaxWidth(),
                persistedTextSticker.getDecorationMaxHeight()),
                parseTextStickerAlignment(persistedTextSticker));
    }


    // Builds a decoration from a persisted one, looking up its sticker by the decoration's uuid.
    static final class DecorationMapper extends Lambda<Decoration> implements Function1<PersistedDecoration, Decoration> {
        /**
         * All three fields are set once at construction and reused for every decoration mapped.
         */
        final Function1<? super String, FontFamily> getFontByName;

        final Map<UUID, PersistedTextSticker> textStickersByUuid;

        final Map<UUID, PersistedEmojiSticker> emojiStickersByUuid;

        DecorationMapper(final Function1<? super String, FontFamily> getFontByName,
                         final Map<UUID, PersistedTextSticker> textStickersByUuid,
                         final Map<UUID, PersistedEmojiSticker> emojiStickersByUuid) {
            // Declares an arity of one for the function.
            super(1);
            this.getFontByName = getFontByName;
            this.textStickersByUuid = textStickersByUuid;
            this.emojiStickersByUuid = emojiStickersByUuid;
        }

        @Override
        public Decoration invoke(PersistedDecoration it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Sticker sticker;
            // Parses the type string first, so an unknown key throws IllegalArgumentException
            // before any lookup.
            switch (persistedStickerType(it)) {
                case IMAGE:
                    throw new IllegalStateException("Database conversion of image stickers is not implemented");

                case TEXT: {
                    // Looks up the sticker row by the decoration's uuid; checkNotNull throws when
                    // no text row has that uuid.
                    PersistedTextSticker textSticker = this.textStickersByUuid.get(it.getUuid());
                    Intrinsics.checkNotNull(textSticker);
                    sticker = toTextSticker(textSticker, this.getFontByName);
                    break;
                }

                case EMOJI: {
                    // Same rule as the text case: the emoji row must be stored under the
                    // decoration's uuid.
                    PersistedEmojiSticker emojiSticker = this.emojiStickersByUuid.get(it.getUuid());
                    Intrinsics.checkNotNull(emojiSticker);
                    sticker = toEmojiSticker(emojiSticker);
                    break;
                }

                // Reached only for an enum constant without its own case.
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Combines the row's placement with the rebuilt sticker.
            return toDecoration(it, sticker);
        }
    }
}
